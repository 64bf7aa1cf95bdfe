/*
 * Zero-argument function that builds a new Handler bound to the main thread's Looper on each call.
 */
package com.sylatra.ui.widget

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : Function0<Handler> {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
