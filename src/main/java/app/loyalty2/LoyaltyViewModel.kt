/*
 * Loads the customer's loyalty program and turns one tier's rewards into list items for that
 * tier's tab. A tab observes the LiveData from getLevelItems and calls loadLevelPage. That call
 * queries the API, publishes the whole program and, for a non-null tier, fills that tier's cached
 * LiveData. The loading toggle stays on until the query succeeds or fails, and failures go to the
 * error LiveData.
 */
package app.loyalty2

import android.os.AsyncTask
import android.util.ArrayMap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.core.base.MainViewModel
import app.loyalty.LoyaltyItem
import app.loyalty2.LoyaltyProgramFragment.LoyaltyDataProvider
import app.loyalty2.LoyaltyProgramFragment.Tier
import app.query.GetCustomerLoyaltyQuery
import app.query.GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram
import app.query.GetCustomerLoyaltyQuery.LoyaltyLevels
import app.trigger.TriggerLiveData
import com.sylatra.data.type.LevelType
import java.util.concurrent.TimeUnit

class LoyaltyViewModel(private val remote: ApiRepository,
                                          private val loading: ToggleLiveData,
                                          private val error: ErrorLiveData,
                                          val baseViewModel: MainViewModel) : ViewModel(), LoyaltyDataProvider {

    override val loyaltyLiveData: MutableLiveData<GetCustomerLoyaltyProgram> by lazy { MutableLiveData<GetCustomerLoyaltyProgram>()  }

    /**
     * Holds one LiveData per tier, created on first request, with its own entry for the null tier;
     * callers and populateLevel therefore share one instance.
     */
    private val levelCache by lazy { ArrayMap<Tier?, MutableLiveData<List<eu.davidea.flexibleadapter.items.IFlexible<*>>>>() }

    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    override val resolvableData: TriggerLiveData by lazy { baseViewModel.getTriggerEvents() }

    override fun loadLevelPage(tier: Tier?) {
        Log.d("LoyaltyFragmentVM", "loadLevelPage: $tier - ${loyaltyLiveData.getValue()}")
        fetchLevel(tier)
    }

    /**
     * Returns the same LiveData for the same tier, so a tab can observe it before any load fills
     * it.
     */
    override fun getLevelItems(tier: Tier?): MutableLiveData<List<eu.davidea.flexibleadapter.items.IFlexible<*>>> {
        return levelCache.getOrPut(tier) { MutableLiveData() }
    }

    private fun fetchLevel(tier: Tier?) {
        loading.setValue(true)

        // The result is delayed by 500 ms and the query runs on the AsyncTask thread pool. Results
        // are delivered on the main thread, which the setValue calls below require.
        val apolloWrapper = remote.apolloWrapper
        // A response without customer data yields a null loyalty program, carried in a one-item list.
        val disposable = apolloWrapper.query(GetCustomerLoyaltyQuery.builder().build())
            .map { response ->
                listOf(response.data()?.let { customer ->
                    customer.customerLoyaltyProgram
                })
            }
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val loyaltyResponse = result.first()
                // Published even when null, so observers see the empty response replace the
                // earlier value.
                loyaltyLiveData.setValue(loyaltyResponse)
                // A null tier only updates loyaltyLiveData, and missing levels leave the tier's
                // items unchanged.
                if (tier != null) {
                    loyaltyResponse?.loyaltyLevels?.let { populateLevel(tier, it) }
                }
                loading.setValue(false)
            }, {
                loading.setValue(false)
                error.resolve(it)
            })

        // Kept so that onCleared can stop queries still pending, including their delayed delivery.
        disposables.add(disposable)
    }

    /**
     * Maps each reward of the chosen tier to a LoyaltyItem tagged with the matching LevelType. A
     * null reward still yields an item with null fields. If the tier's level or reward list is
     * absent, the empty list is still posted, so the tab shows no rewards.
     */
    private fun populateLevel(tier: Tier, levels: LoyaltyLevels) {
        val items = ArrayList<LoyaltyItem>()
        when (tier) {
            Tier.Insider -> levels.insider?.let {
                val rewards = levels.insider?.fragments?.loyalLevelDetails?.level?.loyaltyLevelRewards
                rewards?.forEach { reward ->
                    items += LoyaltyItem(LevelType.INSIDER, reward?.loyaltyReward?.type,
                        reward?.loyaltyReward?.name, reward?.loyaltyReward?.description, reward?.value, reward?.isAvailable)
                }
            }
            Tier.Star -> levels.star?.let {
                val rewards = levels.star?.fragments?.loyalLevelDetails?.level?.loyaltyLevelRewards
                rewards?.forEach { reward ->
                    items += LoyaltyItem(LevelType.STAR, reward?.loyaltyReward?.type,
                        reward?.loyaltyReward?.name, reward?.loyaltyReward?.description, reward?.value, reward?.isAvailable)
                }
            }
            Tier.VIP -> levels.vip?.let {
                val rewards = levels.vip?.fragments?.loyalLevelDetails?.level?.loyaltyLevelRewards
                rewards?.forEach { reward ->
                    items += LoyaltyItem(LevelType.VIP, reward?.loyaltyReward?.type,
                        reward?.loyaltyReward?.name, reward?.loyaltyReward?.description, reward?.value, reward?.isAvailable)
                }
            }
            Tier.Premium -> levels.premium?.let {
                val rewards = levels.premium?.fragments?.loyalLevelDetails?.level?.loyaltyLevelRewards
                rewards?.forEach { reward ->
                    items += LoyaltyItem(LevelType.PREMIUM, reward?.loyaltyReward?.type,
                        reward?.loyaltyReward?.name, reward?.loyaltyReward?.description, reward?.value, reward?.isAvailable)
                }
            }
        }

        // For example, a Star level with three rewards posts a three-item list to the Star
        // LiveData, replacing its earlier value.
        getLevelItems(tier).setValue(items)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every query still in flight, so no result reaches the LiveData afterwards.
        disposables.clear()
    }

    companion object
}
