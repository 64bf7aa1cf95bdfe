/*
 * Shows a paged list of notifications, backed by a view model interface that supplies LiveData for
 * pages, removed rows, the mark-all state and the load-more state. onViewCreated sets up the top
 * bar buttons and the observers. Each incoming page is wrapped into NotificationItem rows and
 * passed to the base list, while removals and mark-all results edit the adapter's current rows in
 * place. The static NotificationViewModel.items list is shared state: createAdapter seeds the
 * adapter from it, removeFromAdapter drops entries from it, and onDestroyView empties it. Row
 * callbacks track one selected notification and open a detail screen on click.
 */
package app.notification

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import app.cart.CountRepository
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.type.NotificationStatus
import com.sylatra.ui.activity.single.SingleStackActivity
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ui.fragment.RecyclerListFragment
import eu.davidea.flexibleadapter.items.IFlexible
import app.data.model.NewsInfoSecond
import app.communicator.FragmentCommunicator.ScreenHost
import app.communicator.FragmentCommunicator.Receiver
import app.communicator.FragmentCommunicator.Target
import notification.NotifyDetailFragment
import app.adapter.NotificationItem
import io.reactivex.disposables.CompositeDisposable
import app.model.UserInfo

class NotificationFragment : RecyclerListFragment(), NotificationItem.Listener {

    companion object {
        /**
         * Returns a receiver that opens this screen; see NotificationNavigator for how the target
         * is chosen.
         */
        fun createNavigator(): Receiver = NotificationNavigator()
    }

    private var disposables: CompositeDisposable? = null
    /**
     * The single selected notification, matched with == in isCurrentNotify and selectNotify, so
     * NewsInfoSecond equality decides what counts as the same notification.
     */
    private var selectedNotify: NewsInfoSecond? = null

    @JvmField
    var countRepository: CountRepository? = null

    @JvmField
    var viewModel: NotificationViewModel? = null

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearInjectedViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {

        // Resetting both resolvable states to null before dropping observers means a later
        // observer receives null, which the observers ignore, instead of a leftover true;
        // wrapItems also stops marking new rows as seen.
        NotificationViewModel.items.clear()
        viewModel?.getNotifications()?.removeObservers(this)
        viewModel?.getMarkAllState()?.value = null
        viewModel?.getMarkAllState()?.removeObservers(this)
        viewModel?.getLoadMoreState()?.value = null
        viewModel?.getLoadMoreState()?.removeObservers(this)
        super.onDestroyView()
        clearInjectedViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        disposables = CompositeDisposable()
        // Read once when the view is created: a total of exactly 0 disables the clear-all button
        // at once, while null (no value yet) leaves it enabled.
        val cartsTotalCount: Long? = CartRepository2.getTotalCount().value
        getTopBarView()?.apply {
            this.findViewById<ImageView>(ViewIds.toolbarIcon).visibility = View.VISIBLE
            this.findViewById<ImageView>(ViewIds.clearAllButton).visibility = View.VISIBLE
            if (cartsTotalCount != null && cartsTotalCount == 0L) {

                hideActionButtons()
            }
            this.findViewById<TextView>(ViewIds.toolbarTitle).isAllCaps = false
            // The list is not edited here; rows change only when the mark-all or removal observers
            // fire.
            this.findViewById<ImageView>(ViewIds.clearAllButton).setOnClickListener {
                viewModel?.clearAll()
            }
        }

        setTitleRes(R.string.notification_page_title)
        viewModel?.getNotifications()?.observe(
            viewLifecycleOwner
        ) {
            // Null or empty pages are ignored, so they do not pass through notifyLoadMoreComplete.
            if (it != null && it.isNotEmpty()) {
                // Rows are marked seen first if mark-all already succeeded; the view model is told
                // only after the page is handed to the list.
                notifyLoadMoreComplete(wrapItems(it))
                viewModel?.onItemsUpdated()
            }
        }
        viewModel?.getRemovedItems()?.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                removeFromAdapter(it)
            }
        }
        // Only a true value acts; false, and the null written in onDestroyView, are ignored.
        viewModel?.getMarkAllState()?.observe(
            this,
            object : ResultObserver<Boolean?> {
                override fun getRequestCode(): Int = 3

                override fun onChanged(aBoolean: Boolean?): Boolean {
                    if (aBoolean == true) {
                        // Rows already on screen are rewritten as seen, and the button is disabled
                        // so clear-all cannot be pressed again.
                        markItemsSeen()
                        hideActionButtons()
                    }
                    return false
                }
            }
        )
        viewModel?.getLoadMoreState()?.observe(
            this,
            object : ResultObserver<Boolean?> {
                override fun getRequestCode(): Int = 3

                override fun onChanged(aBoolean: Boolean?): Boolean {
                    if (aBoolean == true) {
                        // True ends the adapter's load-more cycle without adding rows.
                        adapter?.onLoadMoreComplete(null)
                    }
                    return false
                }
            }
        )
    }

    /**
     * Rows are matched by messageId rather than by identity, so every row sharing the removed
     * item's messageId is dropped; for example, two rows with id "m1" both go.
     */
    private fun removeFromAdapter(item: NotificationItem) {
        adapter?.let {
            val messageId: String? = item.notify.messageId
            val items: List<IFlexible<*>?>? =
                it.currentItems.filter { its ->
                    (its as? NotificationItem)?.notify?.messageId == messageId
                }
            if (items?.isNotEmpty() == true) {
                for (i in items) {
                    // The index is looked up again before each removal because every removal
                    // shifts the positions of later rows.
                    it.removeItem(it.currentItems.indexOf(i))
                }
            }
        }
        // Also drops the first equal entry from the shared list, so an adapter created later from
        // that list leaves the item out.
        NotificationViewModel.items.remove(item.notify)
    }

    private fun hideActionButtons() {
        getTopBarView()?.apply {
            this.findViewById<ImageView>(ViewIds.clearAllButton).isClickable = false
            this.findViewById<ImageView>(ViewIds.clearAllButton).isEnabled = false
        }
    }

    /**
     * Null input gives an empty list. When mark-all is true, each notification is copied with
     * status SEEN instead of being changed, and every row gets the view model as repository and
     * this fragment as listener.
     */
    private fun wrapItems(items: List<NewsInfoSecond>?): List<IFlexible<*>> {
        val toSeenNotifications: MutableList<NewsInfoSecond> = mutableListOf()
        // Once everything was marked as read, incoming items are shown as seen too
        val seen: Boolean? = viewModel?.getMarkAllState()?.value
        items?.let {
            for (notify in it) {
                if (seen == true) {
                    toSeenNotifications.add(
                        NewsInfoSecond(
                            notify.id, notify.messageId, notify.createdAt,
                            NotificationStatus.SEEN,
                            notify.notificationEvent,
                            notify.notificationEventDetail
                        )
                    )
                } else {
                    toSeenNotifications.add(notify)
                }

            }
        }
        return toSeenNotifications.map {
            NotificationItem(
                notify = it,
                repository = viewModel,
                listener = this
            )
        }
    }

    /**
     * Only the row's notify reference is replaced with a SEEN copy; the objects in the shared list
     * keep their old status.
     */
    private fun markItemsSeen() {
        adapter?.let {
            it.currentItems?.forEach { item ->
                (item as? NotificationItem)?.let { its ->
                    if (its.notify.notificationStatus != NotificationStatus.SEEN) {
                        its.notify = NewsInfoSecond(
                            its.notify.id,
                            its.notify.messageId, its.notify.createdAt,
                            NotificationStatus.SEEN,
                            its.notify.notificationEvent,
                            its.notify.notificationEventDetail
                        )
                    }
                }
            }
        }
    }

    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        // The shared list holds entries only if they were added since the last onDestroyView
        // cleared it.
        return FlexibleAdapter(wrapItems(NotificationViewModel.items), this)
    }

    /**
     * The analytics event is logged even when messageId is null; in that case the method returns
     * before any navigator is registered.
     */
    override fun onItemClick(item: NotificationItem) {
        val event = item.notify.notificationEvent
        val notificationId: String? = item.notify.messageId
        val currentUserId: String? = viewModel?.getCurrentUser()?.value?.customerId
        AnalyticsEvents.logSelectNotificationInList(currentUserId, event?.id)
        tracker?.register(
            if (notificationId != null) NotifyDetailFragment.createNavigator(
                notificationId
            ) else return
        )
    }

    override fun isCurrentNotify(notify: NewsInfoSecond): Boolean {
        return selectedNotify == notify
    }

    /**
     * Selecting a new notification first unselects the row that holds the previous one and then
     * stores the new one. Deselecting clears the stored value only if it is the stored one, and
     * selecting the stored notification again does nothing.
     */
    override fun selectNotify(notify: NewsInfoSecond, select: Boolean) {
        val preSelect = selectedNotify == notify
        if (!preSelect && select) {
            adapter?.let {
                val item: IFlexible<*>? =
                    it.currentItems?.firstOrNull { o: IFlexible<*>? ->
                        (o as? NotificationItem)?.notify == selectedNotify
                    }
                (item as? NotificationItem)?.setSelected(false)
            }
            selectedNotify = notify
        } else if (selectedNotify == notify && !select) {
            selectedNotify = null
        }

    }

    override fun getPageSize(): Int {
        // Without a view model, the base class page size is used.
        return viewModel?.getItemCount() ?: super.getPageSize()
    }

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        // Paging stops after the fourth page
        if (currentPage <= 4) {
            // Pages 1 to 4 call the view model; page 5 or later ends the load-more cycle at once
            // without asking for data.
            viewModel?.loadNextPage()
        } else {
            adapter?.onLoadMoreComplete(null)
        }
    }


    /**
     * Holds what the fragment needs from its view model; the companion items list is one static
     * list shared by every fragment instance.
     */
    interface NotificationViewModel : NotificationItem.Callback {
        companion object {
            val items: ArrayList<NewsInfoSecond> = ArrayList()
        }

        fun getNotifications(): LiveData<List<NewsInfoSecond>>?

        fun loadNextPage()
        fun getItemCount(): Int
        fun getCurrentUser(): LiveData<UserInfo>?
        fun getRemovedItems(): LiveData<NotificationItem>?
        fun clearAll()
        fun getMarkAllState(): ResolvableLiveData<Boolean>?
        fun getLoadMoreState(): ResolvableLiveData<Boolean>?
        fun onItemsUpdated()
    }

    /**
     * With a ScreenHost, the screen is added to it. Otherwise it is launched in a
     * SingleStackActivity from the target's fragment when one exists, else from its activity.
     * Either way the target is reported as handled.
     */
    private class NotificationNavigator : Receiver {
        override fun handle(info: Target): Boolean {
            val rootNavHost: ScreenHost? = info.getHost()
            if (rootNavHost == null) {
                val fragment: Fragment? = info.getFragment()
                if (fragment != null) {
                    SingleStackActivity.LAUNCHER.startFromFragment(
                        fragment,
                        NotificationFragment::class.java
                    )
                } else {
                    SingleStackActivity.LAUNCHER.start(
                        info.getActivity(),
                        NotificationFragment::class.java
                    )
                }
            } else {
                rootNavHost.addScreen(NotificationFragment())
            }
            return true
        }
    }
}
