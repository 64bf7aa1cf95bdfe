package app.exception

/**
 * Thrown when a cart update asks for more of a variant than its max in cart.
 */
class MaxInCartException : Exception("The requested quantity is over the item's limit in the cart")
