/*
 * Declares the nested holder shapes that the seller and quantity formatters read, and extension
 * properties on OrderModel that supply them. Both properties always return null, so every reader
 * takes its fallback.
 */
package app.address

import app.model2.OrderModel

/** An order's seller as the seller* formatters read it; every part may be missing. */
class OrderSeller(val node: Node?) {
    /**
     * Every level is nullable, so readers chain safe calls from node down to the fields.
     */
    class Node(val fragments: Fragments?)
    class Fragments(val sellerFields: SellerFields?)
    class SellerFields(val name: String?, val phone: String?, val email: String?, val avatar: String?, val address: String?)
}

/** An order's item quantity as orderQuantity reads it. */
class OrderQuantity(val fragments: Fragments?) {
    class Fragments(val quantityFields: QuantityFields?)
    class QuantityFields(val value: Long?)
}

/*
 * The order queries (the OrderModel fragment) select neither a seller nor a quantity object, so an
 * order read from the server carries neither: the formatters then give empty texts, and
 * orderQuantity the cached value or 0.
 */
val OrderModel.seller: OrderSeller? get() = null

val OrderModel.quantity: OrderQuantity? get() = null
