/*
 * Holds an order id and status, both null by default, and only the class itself can set orderId.
 * equals and hashCode use both fields, so two payloads with both fields null are equal and both
 * hash to 0.
 */
package app.model

class OrderPayload {
    var orderId: String? = null
        private set

    val orderStatus: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPayload) return false
        val that = other as OrderPayload
        if (orderId != that.orderId) return false
        return orderStatus == that.orderStatus
    }

    override fun hashCode(): Int {
        var result = if (orderId != null) orderId.hashCode() else 0
        result = 31 * result + if (orderStatus != null) orderStatus.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "PayLoad(orderId=$orderId, orderStatus=$orderStatus)"
    }
}
