/*
 * Each call builds a new Handler bound to the main thread's looper.
 */
package app.hint

import android.os.Handler
import android.os.Looper

object MainHandlerSupplier: () -> Handler by {
    Handler(Looper.getMainLooper())
}
