/*
 * Supplies a new PaymentHeaderItem on each call, as a function object that takes no arguments.
 */
package app.checkout.payment

import app.checkout.header.PaymentHeaderItem

internal object NewInstanceSupplier : () -> PaymentHeaderItem {
	override fun invoke(): PaymentHeaderItem {
		return PaymentHeaderItem()
	}
}
