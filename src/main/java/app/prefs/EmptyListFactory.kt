package app.prefs

import app.model.UserInfo
import pp.r_2

/**
 * Each call gives a new, empty, mutable list, so callers never share one instance.
 */
internal object EmptyListFactory : () -> ArrayList<r_2<UserInfo>> {
    override fun invoke() = ArrayList<r_2<UserInfo>>()
}
