package app.viewmodel

import app.mutation.UpdateAppInfoMutation
import x1.k_2

/**
 * Returns null if either the data or its updateAppInfo field is missing.
 */
internal object ExtractNullableVariant :
    Function1<k_2<UpdateAppInfoMutation.Data>, UpdateAppInfoMutation.UpdateAppInfo?> {
    override fun invoke(response: k_2<UpdateAppInfoMutation.Data>): UpdateAppInfoMutation.UpdateAppInfo? {
        return response.b()?.updateAppInfo
    }
}
