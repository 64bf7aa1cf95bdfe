/*
 * Supplies the birthday and age-policy data to an age-request screen and saves the birthday the
 * user confirms. A signed-in user's birthday goes to the server through a profile mutation, and
 * the local copy of the user is updated only after that succeeds. Without a signed-in user the
 * birthday is kept only in local storage. A loading toggle blocks overlapping saves, and pending
 * work is cleared when the ViewModel is cleared.
 */
package pelnefen

import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.cart.CartViewModel
import app.communicator.ErrorLiveData
import app.communicator.FragmentCommunicator
import app.communicator.ToggleLiveData
import app.util.DateUtils
import app.model.UserInfo
import app.model2.PolicyModel
import app.mutation.UpdateProfileMutation
import app.prefs.ApolloWrapper
import app.prefs.LocalDataSource
import app.record.BirthdayRecord
import app.trigger.TriggerLiveData
import com.google.common.base.Optional
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.util.Date

class BirthdayViewModel(
    private val local: LocalDataSource,
    private val communicator: FragmentCommunicator,
    private val error: ErrorLiveData,
    private val remote: ApiRepository,
    private val manager: CartViewModel,
    private val loading: ToggleLiveData,
    private val trigger: TriggerLiveData
) : ViewModel(), AgeRequestFragment.BirthdayHost {

    /**
     * Filled once by findBirthdayInfo; minAgeMillis and refreshView return null or do nothing
     * until then.
     */
    private var cachedRecord: BirthdayRecord? = null
    private val repository: ApolloWrapper by lazy { remote.apolloWrapper }
    private val ioScheduler: Scheduler by lazy { Schedulers.from(android.os.AsyncTask.THREAD_POOL_EXECUTOR) }
    private val mainScheduler: Scheduler by lazy { AndroidSchedulers.mainThread() }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    private fun saveBirthday(birthday: String?): Single<Unit> =
        Single.fromCallable {
            local.setLocalBirthday(birthday)
            Unit
        }

    private fun updateBirthday(user: UserInfo, birthday: String?): Single<Unit> {
        val phone = user.phoneNumber
        val birth: String? = birthday
        val mutation = UpdateProfileMutation.builder()
            .phone(phone)
            .birthday(birth)
            .build()
        return repository.mutate(mutation)
            .map { response ->
                response.data()?.getUpdateProfile()?.getFragments()?.getAuthenInfoModel()
            }
            .map {
                // The fetched profile fragment from the previous map is ignored; local storage
                // gets the original user with the new birthday.
                local.setUserInfo(user.withBirthday(birthday))
                Unit
            }
    }

    private val currentUser: UserInfo?
        get() {
            val user = local.userInfo
            // A stored user that is not authenticated is treated the same as no user.
            val valid = if (user != null) user.isAuthenticated() else false
            return if (valid != false) user else null
        }

    override val birthdayDate: Date?
        get() {
            val cached = currentUser
            val birth = cached?.birthday
            // The profile birthday wins; the locally saved birthday is used only when there is no
            // valid user or it has no birthday.
            val formatted = DateUtils.parseDate(birth ?: local.getLocalBirthday())
            return formatted
        }

    override val minAgeMillis: Long?
        get() {
            val record = cachedRecord
            val min = record?.getPolicy()?.getRequireAgeOver()
            return min
        }

    override fun findBirthdayInfo(name: String?): PolicyModel? {
        val record = cachedRecord
        // Fetches only while nothing is cached, so later calls return the first record's policy
        // whatever name they pass; a null name is looked up as an empty key.
        cachedRecord = record ?: communicator.fetch(name ?: "").getValue() as? BirthdayRecord
        return cachedRecord?.getPolicy()
    }

    override fun confirmDate(birthday: String?, onComplete: (() -> Unit)?) {
        val current = loading.getValue()
        // Ignores the call while a save is running, preventing duplicate submissions from repeated
        // taps.
        if (current == true) return
        loading.setValue(true)
        // Clears the previous error so observers do not show a stale failure during the new
        // attempt.
        error.setValue(null)
        // The user is wrapped because the source may not emit null
        val userSource = Single.fromCallable {
            val user = currentUser
            if (user != null) Optional.of(user) else Optional.absent<UserInfo>()
        }
        val result = userSource.flatMap { user ->
            if (user.isPresent()) updateBirthday(user.get(), birthday) else saveBirthday(birthday)
        }
        // The user lookup and the save run on the background pool, and the loading, error and
        // completion callbacks run on the main thread.
        val disposable = result
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                {
                    loading.setValue(false)
                    onComplete?.invoke()
                },
                {
                    loading.setValue(false)
                    error.setValue(it)
                }
            )
        disposables.add(disposable)
    }

    override fun refreshView() {
        val record = cachedRecord ?: return
        manager.show(record.getName())
    }

    override fun onCleared() {
        disposables.clear()
    }
}
