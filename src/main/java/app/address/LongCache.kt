/*
 * Process-wide map from order id to quantity, consulted first by orderQuantity.
 */
package app.address

object LongCache {
    val cache = hashMapOf<String, Long>()
}
