/*
 * Keeps one observable set of referral Settings built from two sources: the referral setting model
 * with the minimum order amount (from a configuration query or from configuration data passed in),
 * and a reward count fetched on its own. Once observeAuthAndRefresh is called, both queries run on
 * a thread pool and their results are handled on the main thread. applyReferralSettings and
 * updateDelay each copy the fields they do not set from the current value, so the two results
 * merge in either arrival order. A new value is published only when it differs from the current
 * one, and every Rx subscription goes into one CompositeDisposable.
 */
package app.cart

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.ext.reportError
import app.model2.ReferralSettingModel
import app.query.GetConfigurationQuery
import app.query.GetReferralRewardCountQuery
import app.query.ReferralSettingsQuery

class ReferralManager(
    private val screenManager: ScreenManager,
    private val remote: ApiRepository
) {

    /**
     * Equality and hash cover all five fields, which lets both update paths skip publishing a
     * value equal to the current one.
     */
    class Settings(
        val amount: Long,
        val limit: Long,
        val bonus: Long,
        val delay: Long,
        val lastUpdate: Long,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Settings

            if (amount != other.amount) return false
            if (limit != other.limit) return false
            if (bonus != other.bonus) return false
            if (delay != other.delay) return false
            return lastUpdate == other.lastUpdate
        }

        override fun hashCode(): Int {
            var result = amount.hashCode()
            result = 31 * result + limit.hashCode()
            result = 31 * result + bonus.hashCode()
            result = 31 * result + delay.hashCode()
            result = 31 * result + lastUpdate.hashCode()
            return result
        }
    }

    /**
     * Created on first use; holds every subscription this class makes.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }
    private val settingsData: MutableLiveData<Settings> by lazy { MutableLiveData() }
    /**
     * Posts work onto the main looper for onDataReceived when it is called from another thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Both fetches run only when loadUser emits a value whose orNull() is non-null. Each such emission
     * refetches.
     */
    fun observeAuthAndRefresh() {
        disposables.add(
            screenManager.loadUser()
                .map {
                    // Turns each emission into whether a user value is present.
                    it.orNull() != null
                }
                .subscribe({
                    if (it) {
                        fetchSettingsPair()
                        fetchLatestTimestamp()
                    }
                }, {
                    reportError(it)
                })
        )
    }

    fun onDataReceived(data: GetConfigurationQuery.Configuration2) {
        // Without a referral setting fragment, the call returns and leaves Settings unchanged.
        val referralSettingModel = data.referralSetting?.fragments()?.referralSettingModel ?: return
        // Settings are only updated on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post {
                applyReferralSettings(referralSettingModel, data.minimumOrderAmount)
            }
        } else {
            applyReferralSettings(referralSettingModel, data.minimumOrderAmount)
        }
    }

    /**
     * Read-only view; observers see only changed values, since both update paths compare before
     * setting.
     */
    val settings: LiveData<Settings> get() = settingsData

    private fun fetchSettingsPair() {
        val query = ReferralSettingsQuery.builder().build()
        disposables.add(
            remote.apolloClient.query(query)
                .map { it.data()?.configuration() }
                .map { configuration: ReferralSettingsQuery.Configuration2 ->
                    val model = configuration.referralSetting()?.fragments()?.referralSettingModel()!!
                    // minimumOrderAmount may be null here; applyReferralSettings then keeps the
                    // previous lastUpdate.
                    model to configuration.minimumOrderAmount()
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { applyReferralSettings(it.first, it.second) },
                    ::reportError,
                )
        )
    }

    private fun fetchLatestTimestamp() {
        val query = GetReferralRewardCountQuery.builder().build()
        disposables.add(
            remote.apolloClient.query(query)
                .map { it.data()?.customerInfo?.referralRewardCount ?: 0L }
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { updateDelay(it) },
                    ::reportError,
                )
        )
    }

    private fun applyReferralSettings(model: ReferralSettingModel, total: Long?) {
        // If any of the three model fields is null, the whole update is dropped and the current
        // Settings stay as they are.
        val amount = model.rewardAmount ?: return
        val limit = model.discountAmount ?: return
        val bonus = model.minimumOrderRequired ?: return
        val currentSettings = settingsData.value
        // delay belongs to updateDelay, so it is carried over, or 0 if no Settings exist yet.
        val delay = currentSettings?.delay ?: 0L
        val lastUpdate = currentSettings?.lastUpdate ?: 0L
        // With a current value of delay 2 and lastUpdate 100, a null total gives delay 2 and
        // lastUpdate 100, and a total of 150 gives delay 2 and lastUpdate 150.
        val newDataValue = Settings(
            amount = amount,
            limit = limit,
            bonus = bonus,
            delay = delay,
            lastUpdate = total ?: lastUpdate
        )
        if (newDataValue != currentSettings) {
            settingsData.value = newDataValue
        }
    }

    private fun updateDelay(delay: Long) {
        val currentSettings = settingsData.value
        // If the count arrives first, Settings(0, 0, 0, count, 0) is published, and a later
        // applyReferralSettings fills in the other fields while keeping delay.
        val amount = currentSettings?.amount ?: 0L
        val limit = currentSettings?.limit ?: 0L
        val bonus = currentSettings?.bonus ?: 0L
        val lastUpdate = currentSettings?.lastUpdate ?: 0L
        val newDataValue = Settings(
            amount = amount,
            limit = limit,
            bonus = bonus,
            delay = delay,
            lastUpdate = lastUpdate
        )
        if (newDataValue != currentSettings) {
            // LiveData.setValue must run on the main thread, which observeOn provides here.
            settingsData.value = newDataValue
        }
    }
}
