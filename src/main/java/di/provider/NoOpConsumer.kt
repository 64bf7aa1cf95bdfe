/*
 * Success handler that ignores the user info once it has been stored locally.
 */
package di.provider

import app.model.UserInfo

object NoOpConsumer : Function1<UserInfo, Unit> {

    override fun invoke(it: UserInfo) {
        // Nothing
    }
}
