/*
 * Turns the contacts list screen into a referral screen by supplying a referral header item and
 * wiring it to two models. In onViewCreated the header observes user state from userInfoModel, and
 * settings from referralModel update it through onReferralChanged. Both observers are removed in
 * onDestroyView. Paged share templates and filtered contacts come from the inherited viewModel.
 * The companion creates a receiver that opens this screen inside a host when one exists, or else
 * in a SingleStackActivity.
 */
package referral

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import eu.davidea.flexibleadapter.items.IFlexible
import app.cart.AnalyticsEvents
import app.cart.ReferralManager as ReferralPresenter
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BaseActivity
import app.ext.hideKeyboard
import app.referral2.ReferralTopBarItem as ReferralItem
import app.model.UserInfo
import app.query.GetReferralTemplatesQuery
import app.referral.ContactsFragment
import io.reactivex.Single
import com.norvonor.lib.app.FragmentNavigator
import com.sylatra.consumer.R
import com.sylatra.ui.activity.single.SingleStackActivity
import permission.PermissionRequester

class ReferralFragment: ContactsFragment(), ReferralItem.Listener {

    companion object {

        @Suppress("UNUSED")
        fun createHandler(): FragmentCommunicator.Receiver {
            return NavigationHandler()
        }
    }

    @JvmField
    val views = mutableMapOf<Int, View?>()

    /**
     * The header is built on the first getHeaderItem call with whatever settings value is current
     * then, and missing values become nulls. Because it is lazy, the same item is kept for the
     * whole fragment instance, and later changes reach it through onReferralChanged.
     */
    private val adapter4 = lazy {
        with(referralModel?.settings?.value) {
            ReferralItem(this?.amount, this?.limit, this?.bonus, this?.delay, this@ReferralFragment)
        }
    }

    @JvmField
    var userInfoModel: BaseActivity.ScreenViewModel? = null
    @JvmField
    var referralModel: ReferralPresenter? = null

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: View) {
        AnalyticsEvents.instance.logCloseInviteFriend()
        activity?.onBackPressed()
    }

    private fun onReferralChanged(data: ReferralPresenter.Settings?) {
        // A null settings value is ignored, so the header keeps its previous numbers.
        if (data != null) {
            (getHeaderItem() as? ReferralItem)?.apply {
                setAmount(data.amount)
                setLimit(data.limit)
                setBonus(data.bonus)
                setDelay(data.delay)
                // Refreshes the item once, after all four values are set.
                updateItem()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header item itself is cast and registered as the observer of user state.
        userInfoModel?.getUserState()?.observe(this, getHeaderItem() as Observer<in UserInfo?>)
        (getTopBarView()?.findViewById<ImageView>(ViewIds.backButton))?.apply {
            visibility = View.VISIBLE
            setOnClickListener(::onBackClick)
        }
        setTitleRes(R.string.profile_referral_text)
        referralModel?.settings?.observe(this, Observer(::onReferralChanged))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen refreshes the referral data.
        referralModel?.observeAuthAndRefresh()
    }

    override fun onDestroyView() {
        // The observers are bound to the fragment rather than its view, so they are removed here.
        // Otherwise a recreated view would add duplicate observers.
        referralModel?.settings?.removeObservers(this)
        userInfoModel?.getUserState()?.removeObservers(this)
        super.onDestroyView()
        clearInjectedViews()
    }

    override fun clearInjectedViews() {
        views.clear()
    }

    override fun isInteractive(): Boolean {
        // A null viewModel counts as not authorized.
        return viewModel?.isAuthorized == true
    }

    override fun shouldAnimateForwardScrolling(): Boolean {
        return false
    }

    override fun shouldFinishWhenUnavailable(): Boolean {
        return false
    }

    override fun hideEmptyViews() {
    }
    
    /**
     * Empty, so postponing and starting the enter transition have no effect on this screen.
     */
    override fun postponeEnterTransition() {
    }

    override fun startPostponedEnterTransition() {
    }

    override fun setupSearch(fragmentView: View) {
        // Search setup here only hides the keyboard.
        fragmentView.hideKeyboard()
    }

    override fun hasContactsPermission(): Boolean {
        // Returns false without a permission check when the fragment has no activity.
        return activity != null && PermissionRequester.isGranted(activity, Manifest.permission.READ_CONTACTS)
    }

    override fun getHeaderItem(): IFlexible<*> {
        return adapter4.value
    }

    override fun getPagedItems(): Single<List<GetReferralTemplatesQuery.ReferralTemplate>>? {
        return viewModel?.shareTemplates
    }

    override fun getContactsLiveData(): LiveData<List<IFlexible<*>>>? {
        return viewModel?.filteredContacts
    }

    override fun getLargeTitleView(): View? {
        // Falls back to the fragment's root view when the header is not a ReferralItem, has no
        // itemView, or lacks a largeTitle view.
        return getHeaderItem().let { (it as? ReferralItem)?.itemView?.findViewById<TextView>(ViewIds.largeTitle) } ?: view
    }

    /**
     * Ignores itemView and opens a ContactsFragment. Nothing happens when the activity is not a
     * SingleStackActivity.
     */
    override fun openDetail(itemView: View) {
        (activity as? SingleStackActivity)?.navigate(FragmentNavigator.create().forFragment(ContactsFragment::class.java))
    }

    /** The activity-scoped model behind the referral and contacts screens. */
    interface ReferralViewModel {
        val isAuthorized: Boolean
        val shareTemplates: Single<List<GetReferralTemplatesQuery.ReferralTemplate>>?
        val filteredContacts: LiveData<List<IFlexible<*>>>?

        /** Reads the phone's contacts; needs the contacts permission. */
        fun loadContacts(resolver: android.content.ContentResolver)
    }

    /** The fragment-scoped model; it holds no state and only lives as long as the fragment. */
    interface ReferralListener

    private class NavigationHandler: FragmentCommunicator.Receiver {

        override fun handle(request: FragmentCommunicator.Target): Boolean {
            with(request) {
                val host = getHost()
                // Without a host, a new SingleStackActivity is started: from the target fragment
                // when one is given, otherwise from the request's activity.
                if (host == null) {
                    val target = getFragment()
                    if (target != null) {
                        SingleStackActivity.LAUNCHER.startFromFragment(target, ReferralFragment::class.java)
                    } else {
                        SingleStackActivity.LAUNCHER.start(getActivity(), ReferralFragment::class.java)
                    }
                } else {
                    // With a host, the screen is added to the host's existing stack.
                    host.addScreen(ReferralFragment())
                }
            }
            // Every request is reported as handled.
            return true
        }
    }
}
