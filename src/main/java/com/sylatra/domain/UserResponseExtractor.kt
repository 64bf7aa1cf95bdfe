/*
 * Reads AuthenInfo from a profile-update response via data, updateProfile and fragments; a null
 * anywhere along that path returns null.
 */
package com.sylatra.domain

import app.model2.AuthenInfo
import app.mutation.UpdateProfileMutation
import com.apollographql.apollo.api.Response

internal object UserResponseExtractor : (Response<UpdateProfileMutation.Data>) -> AuthenInfo? {
    override fun invoke(response: Response<UpdateProfileMutation.Data>): AuthenInfo? {
        return response.data()?.updateProfile
            ?.fragments
            ?.authenInfoModel
    }
}
