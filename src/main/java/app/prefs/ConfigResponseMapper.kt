/*
 * Pulls the authentication info out of a refresh-token mutation response; returns null when the
 * data or any nested field along the way is missing.
 */
package app.prefs

import app.model2.AuthenInfo
import app.mutation.RefreshTokenMutation
import com.apollographql.apollo.api.Response

internal object ConfigResponseMapper : (Response<RefreshTokenMutation.Data>) -> AuthenInfo? {
    override fun invoke(response: Response<RefreshTokenMutation.Data>): AuthenInfo? {
        val model = response.data()?.refreshToken?.fragments?.authenInfoModel
        return model
    }
}
