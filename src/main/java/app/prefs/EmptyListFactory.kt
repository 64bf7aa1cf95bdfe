/*
 * Supplies a new, empty, mutable list of pending UserInfo emitters on each call.
 */
package app.prefs

import app.model.UserInfo
import io.reactivex.SingleEmitter

internal object EmptyListFactory : () -> ArrayList<SingleEmitter<UserInfo>> {
    override fun invoke() = ArrayList<SingleEmitter<UserInfo>>()
}
