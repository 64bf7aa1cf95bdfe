/*
 * Supplies a new Handler bound to the main thread's Looper on each call.
 */
package com.sylatra.presentation.main

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
