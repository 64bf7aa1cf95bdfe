/*
 * Supplies the empty ArrayMap behind CheckoutRepository's lazily created per-code flags.
 */
package app.cart

import androidx.collection.ArrayMap

object CodeStateMapFactory : () -> ArrayMap<String, Boolean> {
    override fun invoke(): ArrayMap<String, Boolean> {
        return ArrayMap()
    }
}
