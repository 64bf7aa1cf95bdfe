package app.cart

import app.model.UserInfo
import vj.j_2

object CheckUserLoggedIn : (j_2<UserInfo?>) -> Boolean {

    /**
     * True only for a stored user whose isAuthenticated() returns true; a missing user gives
     * false.
     */
    override fun invoke(user: j_2<UserInfo?>): Boolean =
            user.f()?.isAuthenticated() == true
}
