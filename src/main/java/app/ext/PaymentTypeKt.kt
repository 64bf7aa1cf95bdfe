/*
 * Maps a payment type to the string resource that labels it. Both credit card types share one
 * label, and so do both ATM types. Any type not listed gets your_order_detail_type_cod_text.
 */
package app.ext

import com.sylatra.consumer.R
import com.sylatra.data.type.PaymentType

fun PaymentType.getPaymentTypeTextRes(): Int {
    return when (this) {
        PaymentType.WIRE_TRANSFER -> R.string.form_cart_wire_transfer_text
        PaymentType.CREDIT_CARD -> R.string.your_order_detail_type_cc_text
        PaymentType.SCB -> R.string.your_order_detail_type_scb_gateway_text
        PaymentType.SCB_CREDIT_CARD -> R.string.your_order_detail_type_cc_text
        PaymentType.SCB_ATM -> R.string.your_order_detail_type_atm_text
        PaymentType.ATM -> R.string.your_order_detail_type_atm_text
        PaymentType.ZALO_PAY -> R.string.your_order_detail_type_zalo_pay_text
        PaymentType.CARD_OD -> R.string.form_cart_with_pos_text
        else -> R.string.your_order_detail_type_cod_text
    }
}
