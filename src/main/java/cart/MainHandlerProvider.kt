/*
 * Creates a new Handler bound to the main looper, so posted work runs on the UI thread.
 */
package cart

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
