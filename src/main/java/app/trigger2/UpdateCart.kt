/*
 * Describes a quantity change for one cart item as a Trigger built with 7. All four fields and
 * super.equals take part in equality and in the hash.
 */
package app.trigger2

import app.cart2.CartProductItem
import app.trigger.Trigger

class UpdateCart(
  val item: CartProductItem,
  val quantity: Long,
  val timestamp: Long,
  val isSelected: Boolean
) : Trigger(7) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as UpdateCart

    if (item != other.item) return false
    if (quantity != other.quantity) return false
    // Because timestamp is compared, two updates with the same item, quantity and selection but
    // different times are not equal.
    if (timestamp != other.timestamp) return false
    if (isSelected != other.isSelected) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + item.hashCode()
    result = 31 * result + quantity.hashCode()
    result = 31 * result + timestamp.hashCode()
    result = 31 * result + isSelected.hashCode()
    return result
  }
}
