package app.cart

import android.content.Context
import app.model.UserInfo
import feedback.OrderFeedbackFragment
import vj.j_2

/**
 *  Opens the payment page for the given orderId when a user is stored.
 *  Consumes : j_2<UserInfo?>
 *  Produces : Unit
 */
class OpenPaymentAction(private val context: Context, private val orderId: String) :
        (j_2<UserInfo?>) -> Unit {

    /**
     * Without a stored user no page opens and no sign in is offered.
     */
    override fun invoke(user: j_2<UserInfo?>) {
        if (user.f() != null) {
            OrderFeedbackFragment.start(context, orderId)
        }
    }
}
