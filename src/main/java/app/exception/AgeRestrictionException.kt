package app.exception

import app.cart.CartUpdater
import app.model2.PolicyModel

/**
 * Thrown when the cart holds an item the customer is not old enough to buy; carries the items of
 * the update, the deciding item's preorder flag and its age policy.
 */
class AgeRestrictionException(
    val items: List<CartUpdater.CartItemInput>,
    val preorder: Boolean?,
    val policy: PolicyModel
) : Exception("The customer is under the age the item's policy requires")
