package order

/**
 * The order a finished checkout produced, as the completion screens show it: its code and the
 * reference shown to the customer.
 */
data class OrderSummary(
    val orderCode: String?,
    val orderReference: String?
)
