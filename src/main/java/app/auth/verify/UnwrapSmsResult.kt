/*
 * Returns the authentication info fragment from an update-profile Apollo response, or null if
 * data, updateProfile or its fragments is missing.
 */
package app.auth.verify

import com.apollographql.apollo.api.Response as ResultQueryResponse
import app.model2.AuthenInfo
import app.mutation.UpdateProfileMutation

internal object UnwrapSmsResult : (ResultQueryResponse<UpdateProfileMutation.Data>) -> AuthenInfo? {
  override fun invoke(responseData: ResultQueryResponse<UpdateProfileMutation.Data>): AuthenInfo? {
    return responseData.data()?.updateProfile?.fragments?.authenInfoModel
  }
}
