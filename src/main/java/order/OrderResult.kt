package order

/**
 * What completing a checkout gave: the order's id and token (both null when the server sent no
 * order) and its payment status as the server named it.
 */
data class OrderResult(
    val orderId: String?,
    val token: String?,
    val paymentStatus: String?
)
