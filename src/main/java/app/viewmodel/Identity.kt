/*
 * Hands back the same UpdateAppInfo object it receives, without change.
 */
package app.viewmodel

import app.mutation.UpdateAppInfoMutation

internal object Identity :
    Function1<UpdateAppInfoMutation.UpdateAppInfo, UpdateAppInfoMutation.UpdateAppInfo> {
    override fun invoke(obj: UpdateAppInfoMutation.UpdateAppInfo): UpdateAppInfoMutation.UpdateAppInfo {
        return obj
    }
}
