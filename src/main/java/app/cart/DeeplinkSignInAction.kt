package app.cart

import android.content.Context
import app.model.UserInfo
import app.signin2.SignInMode
import app.signin2.SignInUpFragment
import com.google.common.base.Optional

/**
 *  Opens the sign in screen from a deeplink when no user is stored.
 *  Consumes : Optional<UserInfo>
 *  Produces : Unit
 */
class DeeplinkSignInAction(private val context: Context) : (Optional<UserInfo>) -> Unit {

    /**
     * Only a missing user opens sign in; a stored user, signed in or not, leaves the screen as it
     * is.
     */
    override fun invoke(user: Optional<UserInfo>) {
        if (user.orNull() == null) {
            SignInUpFragment.startFromContext(context, "deeplink", SignInMode.SIGN_IN)
        }
    }
}
