/*
 * True only for a present, authenticated user; empty or null gives false.
 */
package app.cart

import app.model.UserInfo
import com.google.common.base.Optional

object CheckUserLoggedIn : (Optional<UserInfo?>) -> Boolean {

    override fun invoke(user: Optional<UserInfo?>): Boolean =
            user.orNull()?.isAuthenticated() == true
}
