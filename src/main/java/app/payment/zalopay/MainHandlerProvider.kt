/*
 * Function object that makes a new Handler on the main looper each time it is invoked.
 */
package app.payment.zalopay

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

}
