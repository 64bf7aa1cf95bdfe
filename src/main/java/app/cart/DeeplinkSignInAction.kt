package app.cart

import android.content.Context
import app.model.UserInfo
import app.signin2.SignInMode
import app.signin2.SignInUpFragment
import vj.j_2

/**
 *  Opens the sign in screen from a deeplink when no user is stored.
 *  Consumes : j_2<UserInfo?>
 *  Produces : Unit
 */
class DeeplinkSignInAction(private val context: Context) : (j_2<UserInfo?>) -> Unit {

    /**
     * Only a missing user opens sign in; a stored user, signed in or not, leaves the screen as it
     * is.
     */
    override fun invoke(user: j_2<UserInfo?>) {
        if (user.f() == null) {
            SignInUpFragment.show(context, "deeplink", SignInMode.SIGN_IN)
        }
    }
}
