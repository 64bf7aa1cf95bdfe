package com.sylatra.domain

import app.model2.AuthenInfo
import app.mutation.UpdateProfileMutation
import x1.k_2

/**
 * Returns null when any step of the update profile chain is null.
 */
internal object UserResponseExtractor : (k_2<UpdateProfileMutation.Data>) -> AuthenInfo? {
    override fun invoke(response: k_2<UpdateProfileMutation.Data>): AuthenInfo? {
        return response.b()?.updateProfile()
            ?.fragments()
            ?.authenInfoModel()
    }
}
