/*
 * Reads updateAppInfo from the mutation response, yielding null when the response carries no data
 * or the field itself is null.
 */
package app.viewmodel

import app.mutation.UpdateAppInfoMutation
import com.apollographql.apollo.api.Response

internal object ExtractNullableVariant :
    Function1<Response<UpdateAppInfoMutation.Data>, UpdateAppInfoMutation.UpdateAppInfo?> {
    override fun invoke(response: Response<UpdateAppInfoMutation.Data>): UpdateAppInfoMutation.UpdateAppInfo? {
        return response.data()?.updateAppInfo
    }
}
