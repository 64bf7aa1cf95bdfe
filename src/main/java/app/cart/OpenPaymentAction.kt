package app.cart

import android.content.Context
import app.model.UserInfo
import feedback.OrderFeedbackFragment
import com.google.common.base.Optional

/**
 *  Opens the payment page for the given orderId when a user is stored.
 *  Consumes : Optional<UserInfo>
 *  Produces : Unit
 */
class OpenPaymentAction(private val context: Context, private val orderId: String) :
        (Optional<UserInfo>) -> Unit {

    /**
     * Without a stored user no page opens and no sign in is offered.
     */
    override fun invoke(user: Optional<UserInfo>) {
        if (user.orNull() != null) {
            OrderFeedbackFragment.open(context, orderId)
        }
    }
}
