/*
 * A plain four-value enum with no fields or methods of its own.
 */
package model

/**
 * Where a checkout stands: still open, being paid, paid and completed, or failed.
 */
enum class CheckoutStatus {
    OPEN,
    PAYING,
    COMPLETED,
    FAILED
}
