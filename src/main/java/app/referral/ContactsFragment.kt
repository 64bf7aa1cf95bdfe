/*
 * onViewCreated first resolves the view model, if none is set, from the injected factory and the
 * BaseActivity host. It then hands the rest of the list setup to the superclass. After that it
 * takes one of three paths: with the contacts permission it starts the load and feeds the observed
 * list into the adapter; without it the screen goes back, or only the empty views are hidden.
 * Paging is switched off, because load-more completes at once with nothing. Subclasses change the
 * behaviour through the open hooks, not by overriding onViewCreated.
 */
package app.referral

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core.base.BaseActivity
import app.query.GetReferralTemplatesQuery
import app.referral2.ReferralTopBarItem
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Single
import permission.PermissionRequester
import referral.ReferralFragment
import javax.inject.Inject

/**
 * The list of the phone's contacts to invite, under an optional header item. The model is the
 * activity's ReferralViewModel; without the contacts permission the list stays empty, or the
 * screen closes when shouldFinishWhenUnavailable says so. ReferralFragment builds on it with the
 * referral card as its header.
 */
open class ContactsFragment : app.ui.fragment.RecyclerListFragment() {

    /**
     * Filled by injection. When it is null, no view model is created and every viewModel?. call
     * below does nothing.
     */
    @Inject
    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * May be set before the view is created. It is only resolved here while it is still null, so a
     * value set earlier is kept.
     */
    var viewModel: ReferralFragment.ReferralViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (viewModel == null) {
            val factory = viewModelFactory
            val host = activity as? BaseActivity
            // Both the factory and a BaseActivity host are needed. If either is missing, viewModel
            // stays null, nothing loads, and isInteractive is false.
            if (factory != null && host != null) viewModel = ViewModelFactories.activityViewModel(factory, host)
        }
        super.onViewCreated(view, savedInstanceState)
        adapter?.setAnimationOnForwardScrolling(shouldAnimateForwardScrolling())
        setupSearch(view)
        // With the permission: load and observe. Without it, when shouldFinishWhenUnavailable is
        // true (the default): go back. Otherwise the list stays empty and hideEmptyViews runs.
        if (hasContactsPermission()) {
            activity?.contentResolver?.let { viewModel?.loadContacts(it) }
            // The observer is tied to the view's lifecycle, so it stops with onDestroyView. A null
            // list is shown as an empty one.
            getContactsLiveData()?.observe(viewLifecycleOwner, Observer { contacts ->
                adapter?.updateDataSet(contacts ?: emptyList())
            })
        } else if (shouldFinishWhenUnavailable()) {
            activity?.onBackPressed()
        } else {
            hideEmptyViews()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views are cleared after the superclass has torn the view down, so a recreated
        // view does not get stale references.
        clearInjectedViews()
    }

    /** Drops the views cached for this fragment's view. */
    open fun clearInjectedViews() {
        viewsById.clear()
    }

    /** Only a signed-in user can invite. */
    open fun isInteractive(): Boolean = viewModel?.isAuthorized == true

    /**
     * Hook passed to the adapter's forward-scroll animation. The default is on.
     */
    open fun shouldAnimateForwardScrolling(): Boolean = true

    /**
     * Hook for the case without the permission. The default is to leave the screen.
     */
    open fun shouldFinishWhenUnavailable(): Boolean = true

    /** Hides the list's empty state; the plain list has none. */
    open fun hideEmptyViews() {
    }

    /**
     * Hook for the search view. The plain list adds no search.
     */
    open fun setupSearch(fragmentView: View) {
    }

    /**
     * A runtime check of READ_CONTACTS against the hosting activity, done each time onViewCreated
     * runs.
     */
    open fun hasContactsPermission(): Boolean =
        PermissionRequester.isGranted(activity, android.Manifest.permission.READ_CONTACTS)

    /** The item shown above the contacts, if any. */
    open fun getHeaderItem(): IFlexible<*>? = null

    /**
     * The single header, wrapped in a list, or null when there is no header.
     */
    override fun getHeaderItems(): List<IFlexible<*>>? = getHeaderItem()?.let { listOf(it) }

    /** The contacts list loads at once, so there is no paging item. */
    override fun getProgressItem(): IFlexible<*>? = null

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        // Reporting completion with no items at once ends every load-more request without adding
        // rows.
        notifyLoadMoreComplete(null)
    }

    /**
     * The view model's share templates, or null without a view model.
     */
    open fun getPagedItems(): Single<List<GetReferralTemplatesQuery.ReferralTemplate>>? = viewModel?.shareTemplates

    open fun getContactsLiveData(): LiveData<List<IFlexible<*>>>? = viewModel?.filteredContacts

    /** Opens the full contacts list; the plain list is that screen already. */
    open fun openDetail(itemView: View) {
    }

    // What the referral card (ReferralTopBarItem.Callback) asks of its screen.

    /** No membership is known here, so the card shows the non-member state. */
    val isPremium: Boolean get() = false

    val isTrialActive: Boolean get() = false

    /**
     * Falls back to a Single of an empty list, so the card never gets a null source.
     */
    val templates: Single<List<GetReferralTemplatesQuery.ReferralTemplate>>
        get() = getPagedItems() ?: Single.just(emptyList())

    /**
     * Taps on the card go to openDetail, which does nothing here unless a subclass overrides it.
     */
    fun onViewClicked(v: View) {
        openDetail(v)
    }
}
