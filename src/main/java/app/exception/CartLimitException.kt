package app.exception

/**
 * Thrown when the total price of the cart would go over the maximum order amount.
 */
class CartLimitException : Exception("The cart is over the maximum order amount")
