/*
 * Declares the contract a wallet screen fulfils for its tab pages, nested inside an abstract
 * holder class.
 */
package app.pocketdetail

import androidx.lifecycle.MutableLiveData
import app.pocket2.PocketFragment
import eu.davidea.flexibleadapter.items.IFlexible

abstract class PocketDetailCallbacks {

    /**
     * Where a wallet tab's transactions are loaded and kept: the cache holds every page loaded for
     * the tab, the live data the newest page.
     */
    interface Listener {
        fun getItemsList(tab: PocketFragment.PocketTab?): ArrayList<IFlexible<*>>
        fun clearLiveDataFor(tab: PocketFragment.PocketTab?)
        fun getLiveDataFor(tab: PocketFragment.PocketTab?): MutableLiveData<List<IFlexible<*>>>
        /**
         * first is the page size and offset the number of items already cached, as
         * PocketDetailStateImpl calls it.
         */
        fun loadTransactionsPage(tab: PocketFragment.PocketTab?, first: Int, offset: Int)
        fun clearItemsList(tab: PocketFragment.PocketTab?)
    }
}
