/*
 * Creates a new Handler bound to the main thread's looper on each call.
 */
package app.core.base

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
    override operator fun invoke(): Handler = Handler(Looper.getMainLooper())
}
