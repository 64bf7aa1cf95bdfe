/*
 * Holds the date string as received and returns it unchanged, without parsing it.
 */
package delivery

/**
 * A delivery day as the server sends it, in "yyyy-MM-dd" form.
 */
class DeliveryDate(private val date: String) {
    fun getDate(): String = date
}
