/*
 * Adapts the fragment's PocketDetailState to the host's per-tab Listener methods, holding only the
 * tab it was keyed with.
 */
package app.pocketdetail

import androidx.lifecycle.LiveData
import app.pocket2.PocketFragment
import eu.davidea.flexibleadapter.items.IFlexible
import java.io.Serializable

/**
 * The state of one wallet tab, paging its transactions through the host that loads and caches
 * them.
 */
class PocketDetailStateImpl(private val host: PocketDetailHost) : PocketDetailFragment.PocketDetailState {

    interface PocketDetailHost : PocketDetailCallbacks.Listener

    private var tab: PocketFragment.PocketTab? = null

    /**
     * Returns this same instance, so keying it again changes the tab for everyone holding it.
     */
    override fun withKey(key: Serializable): PocketDetailFragment.PocketDetailState {
        // Any key other than a tab means the unfiltered list.
        tab = key as? PocketFragment.PocketTab
        return this
    }

    override val newestPage: LiveData<List<IFlexible<*>>>
        get() = host.getLiveDataFor(tab)

    override val items: List<IFlexible<*>>
        get() = host.getItemsList(tab)

    override fun loadMore() {
        // The offset is the cached count: with 40 items cached, the request is for 20 items
        // starting at 40.
        host.loadTransactionsPage(tab, PAGE_SIZE, host.getItemsList(tab).size)
    }

    override fun refresh() {
        // Clearing the cache first makes the following loadMore start from offset 0.
        host.clearItemsList(tab)
        host.clearLiveDataFor(tab)
        loadMore()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
