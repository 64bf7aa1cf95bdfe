/*
 * Each call builds a new Handler bound to the main thread's Looper.
 */
package app.schedule

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
