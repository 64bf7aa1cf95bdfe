package app.cart

import app.model.UserInfo
import app.orderdetail.OrderDetailFragment
import app.orders.YourOrdersFragment
import com.google.common.base.Optional

/**
 *  If a user is stored then open the page of a numeric orderId or the list of all the orders.
 *  Consumes : Optional<UserInfo>
 *  Produces : Unit
 */
class CheckBankLinkAction(private val orderId: String?, private val navigator: ScreenManager) :
        (Optional<UserInfo>) -> Unit {

    /**
     * Does nothing without a stored user.
     */
    override fun invoke(user: Optional<UserInfo>) {
        if (user.orNull() != null) {
            // A null or non-numeric orderId falls back to the full orders list instead of one
            // order page.
            if (orderId != null && DeepLinkHandler.numericRegex.matches(orderId))
                navigator.communicator.register(OrderDetailFragment.create(orderId))
            else
                navigator.communicator.register(YourOrdersFragment.createNavigationHandler())
        }
    }
}
