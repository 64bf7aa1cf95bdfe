/*
 * Runs after a profile update: ignores the response, applies the birthday to the user, saves the
 * result locally and emits it once.
 */
package com.sylatra.domain

import app.model.UserInfo
import app.mutation.UpdateProfileMutation
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.apollographql.apollo.api.Response

internal class UserLoader(private val user: UserInfo, private val birthday: String?, private val access: UseCaseUserAccess) :
    (Response<UpdateProfileMutation.Data>) -> ObservableSource<out UserInfo> {
    override fun invoke(updateProfileMutationResponse: Response<UpdateProfileMutation.Data>): ObservableSource<out UserInfo> {
        val nextUser: UserInfo = user.withBirthday(birthday)
        // Saved before emitting, so subscribers find the store already updated.
        access.getLocalStore().get().setUserInfo(nextUser)
        return Observable.just(nextUser)
    }
}
