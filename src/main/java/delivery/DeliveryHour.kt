/*
 * Holds a slot's optional start and end and returns them unchanged; nothing checks their order.
 */
package delivery

/**
 * A delivery time slot; start and end are hours of the day, null when the slot has no bound.
 */
class DeliveryHour(private val start: Long?, private val end: Long?) {
    fun getStart(): Long? = start
    fun getEnd(): Long? = end
}
