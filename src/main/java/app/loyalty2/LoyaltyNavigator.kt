/*
 * Adapts the navigator callbacks to the tab view model. withTabValue records the tier, and refresh
 * and getLiveData hand that tier to the callbacks.
 */
package app.loyalty2

import androidx.lifecycle.LiveData
import app.loyalty3.LoyaltyTabFragment
import java.io.Serializable

class LoyaltyNavigator(private val navigator: LoyaltyNavigatorCallbacks): LoyaltyTabFragment.LoyaltyViewModel {
    private var selectedLevel: LoyaltyProgramFragment.Tier? = null

    override fun withTabValue(tabValue: Serializable?): LoyaltyTabFragment.LoyaltyViewModel {
        // Any value that is not a Tier, null included, leaves the selected level null.
        selectedLevel = tabValue as? LoyaltyProgramFragment.Tier
        return this
    }

    override fun getLiveData(): LiveData<List<eu.davidea.flexibleadapter.items.IFlexible<*>>> = levelLiveData

    override fun refresh() {
        navigator.loadLevelPage(selectedLevel)
    }

    /**
     * Resolved on first access only, so the tier set before that access fixes which LiveData every
     * later call returns.
     */
    private val levelLiveData by lazy {
        navigator.getLevelItems(selectedLevel)
    }

    interface LoyaltyNavigatorCallbacks {
        fun loadLevelPage(level: LoyaltyProgramFragment.Tier?)
        fun getLevelItems(level: LoyaltyProgramFragment.Tier?): LiveData<List<eu.davidea.flexibleadapter.items.IFlexible<*>>>
    }

    companion object
}
