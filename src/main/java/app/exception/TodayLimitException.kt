package app.exception

/**
 * Thrown when the cart is over what can be ordered today.
 */
class TodayLimitException : Exception("The cart is over today's limit")
