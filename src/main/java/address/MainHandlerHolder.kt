/*
 * A function object that creates a new Handler bound to the main looper on each call.
 */
package address

import android.os.Handler
import android.os.Looper

internal object MainHandlerHolder : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
