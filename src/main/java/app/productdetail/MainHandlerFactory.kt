/*
 * Function object returning a new Handler bound to the main Looper on each call.
 */
package app.productdetail

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
