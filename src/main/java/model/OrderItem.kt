package model

/**
 * One line of a placed order: the variant id, its name and the ordered quantity.
 */
data class OrderItem(
    val variantId: String,
    val name: String?,
    val quantity: Long
)
