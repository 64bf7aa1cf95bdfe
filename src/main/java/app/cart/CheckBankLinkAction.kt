package app.cart

import app.model.UserInfo
import app.orderdetail.OrderDetailFragment
import app.orders.YourOrdersFragment
import vj.j_2

/**
 *  If a user is stored then open the page of a numeric orderId or the list of all the orders.
 *  Consumes : j_2<UserInfo?>
 *  Produces : Unit
 */
class CheckBankLinkAction(private val orderId: String?, private val navigator: DeepLinkNavigator) :
        (j_2<UserInfo?>) -> Unit {

    /**
     * Does nothing without a stored user.
     */
    override fun invoke(user: j_2<UserInfo?>) {
        if (user.f() != null) {
            // A null or non-numeric orderId falls back to the full orders list instead of one
            // order page.
            if (orderId != null && DeepLinkHandler.numericRegex.matches(orderId))
                navigator.screenManager.replaceMajorScreen(OrderDetailFragment.newInstance(orderId))
            else
                navigator.screenManager.replaceMajorScreen(YourOrdersFragment.newInstance())
        }
    }
}
