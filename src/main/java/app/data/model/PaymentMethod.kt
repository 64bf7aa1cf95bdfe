/*
 * Maps payment codes to payment options. Each option has a label and zero or more PaymentType
 * values, and the label is both what toString shows and what fromCode matches.
 */
package app.data.model

import com.sylatra.data.type.PaymentType

enum class PaymentMethod(private val label: String, private vararg val paymentTypes: PaymentType) {
    COD("COD"),
    POS("CARD_OD", PaymentType.CARD_OD),
    WIRE_TRANSFER("WIRE_TRANSFER", PaymentType.WIRE_TRANSFER),
    SCB_GATEWAY("SCB_GATEWAY", PaymentType.SCB),
    ATM("ATM", PaymentType.ATM),
    CREDIT_CARD("CREDIT_CARD", PaymentType.CREDIT_CARD),
    SCB("SCB", PaymentType.SCB),
    SCB_ATM("SCB_ATM", PaymentType.SCB_ATM),
    SCB_CREDIT("SCB_CREDIT", PaymentType.SCB_CREDIT_CARD),
    ZALO("ZALO", PaymentType.ZALO_PAY);

    /**
     * Returns the label rather than the constant name, so POS prints as CARD_OD. Because all
     * labels differ, fromCode(m.toString()) gives back m for every constant, COD included through
     * the fallback.
     */
    override fun toString() = label

    companion object {
        // Unknown or missing codes fall back to cash on delivery.
        fun fromCode(code: String?): PaymentMethod {
            // Matching is on labels, not names: fromCode("CARD_OD") gives POS, while
            // fromCode("POS") matches no label and gives COD.
            return when (code) {
                SCB_CREDIT.label -> SCB_CREDIT
                SCB.label -> SCB
                SCB_ATM.label -> SCB_ATM
                CREDIT_CARD.label -> CREDIT_CARD
                SCB_GATEWAY.label -> SCB_GATEWAY
                ATM.label -> ATM
                WIRE_TRANSFER.label -> WIRE_TRANSFER
                ZALO.label -> ZALO
                POS.label -> POS
                else -> COD
            }
        }
    }
}
