/*
 * Discards the Boolean argument and returns the UserInfo argument unchanged.
 */
package com.sylatra.domain

import app.model.UserInfo

internal object FirstIgnoringSecondSelector : (Boolean, UserInfo) -> UserInfo {
    override fun invoke(aBoolean: Boolean, t2: UserInfo): UserInfo {
        return t2
    }
}
