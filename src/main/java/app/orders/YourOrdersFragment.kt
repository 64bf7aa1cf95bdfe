/*
 * Shows the user's orders as a paged list under a large header, fed by an OrdersDataSource
 * assigned from outside. The adapter starts with the orders already held, each load-more request
 * calls refresh, and the liveItems observer hands each resolved page to notifyLoadMoreComplete.
 * After a load, the empty-state layout is shown or hidden by item count. NavigationHandler opens
 * this screen in a host, from a fragment or from an activity.
 */
package app.orders

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cart.AnalyticsEvents
import app.communicator.FragmentCommunicator
import support.ContactSupport as ContactFragment
import com.sylatra.consumer.R.id as ViewIds
import app.ext.show
import eu.davidea.flexibleadapter.items.IFlexible
import app.home.HomeFragment
import app.model2.OrderModel
import app.orderdetail.OrderDetailFragment
import app.presentation.item.YourOrderItem
import app.receiver.list.ReceiverListHeader2
import app.ui.fragment.RecyclerListFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.ui.activity.single.SingleStackActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

class YourOrdersFragment : RecyclerListFragment(), ReceiverListHeader2.ReceiverHeader2Listener {

    companion object {

        fun createNavigationHandler(): FragmentCommunicator.Receiver {
            return NavigationHandler()
        }
    }

    private val headerItem by lazy {
        ReceiverListHeader2(
            R.string.your_order_page_title,
            this
        )
    }

    /**
     * Assign before the view is created; while null, no page is requested, nothing is observed and
     * the page size falls back to Int.MAX_VALUE.
     */
    @JvmField
    var dataSource: OrdersDataSource? = null

    override fun getLargeTitleView(): View? = getTitleItem().getItemView()

    /**
     * Lazy, so the value read on first use stays fixed even if dataSource is assigned or replaced
     * later.
     */
    private val maxItems by lazy {
        dataSource?.count ?: Int.MAX_VALUE
    }

    override fun getPageSize(): Int {
        return maxItems
    }

    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        // Wraps the orders the data source already holds, so a recreated view shows them again
        // without refetching.
        val items = dataSource?.items?.map {
            YourOrderItem(it) as IFlexible<*>
        }
        return FlexibleAdapter<IFlexible<*>>(items, this)
    }

    override fun noMoreLoad(p0: Int) {
        val itemCount = adapter?.currentItems?.size ?: 0
        // Zero or one adapter item counts as empty, so a single remaining item still shows the
        // empty state.
        if (itemCount <= 1) {
            // Inflate the empty state once, afterwards only toggle its visibility
            val emptyView = view?.findViewById<View>(R.id.layoutYourOrdersEmpty)
            if (emptyView == null) {
                // The go-home click listener is attached only here, when the layout is first
                // added, and later shows reuse it.
                addLayout(R.layout.activity_your_orders_empty)
                    ?.findViewById<TextView>(ViewIds.txtGoHome)
                    ?.setOnClickListener { HomeFragment.startFromFragment(this) }
            } else {
                emptyView.visibility = View.VISIBLE
            }
        } else {
            // Safe call makes this a no-op when the empty layout was never added.
            view?.findViewById<View>(R.id.layoutYourOrdersEmpty)?.visibility = View.GONE
        }
    }

    /**
     * Every click is reported as handled, but only order items open their detail screen, using the
     * order's id and token.
     */
    override fun onItemClickHandled(p0: View?, p1: Int, p2: IFlexible<*>?) = true.also {
        if (p2 is YourOrderItem) {
            tracker?.register(OrderDetailFragment.create(p2.model.id, p2.model.token))
        }
    }

    override fun getTitleItem(): ReceiverListHeader2 {
        return headerItem
    }

    /**
     * Both arguments are ignored; the data source derives the next offset from how many items it
     * already holds.
     */
    override fun onLoadMore(p0: Int, p1: Int) {
        dataSource?.refresh()
    }

    override fun onItemOffsets(pos: Int, viewType: Int, dir: Int?, span: Int?, outRect: Rect?, view: View?) {
        super.onItemOffsets(pos, viewType, dir, span, outRect, view)
        // Only the header row gets the header top inset and side insets; other rows keep the
        // offsets set by the parent.
        if (viewType == R.layout.receiver_list_header_2) {
            outRect?.run {
                this.top = getHeaderTopInset()
                left = getSideInset()
                right = getSideInset()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTopBarView()?.run {
            val backArrow = findViewById<ImageView>(ViewIds.imgTopBarBack)
            backArrow.visibility = View.VISIBLE
            val headerClose = findViewById<ImageView>(ViewIds.imgTopBarAction)
            headerClose.visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.txtTopBarTitle).show()
            findViewById<TextView>(ViewIds.txtTopBarTitle).setText(R.string.your_order_page_title)
            findViewById<TextView>(ViewIds.txtTopBarTitle).isAllCaps = false
            headerClose.setOnClickListener {
                AnalyticsEvents.logContactYourOrder()
                ContactFragment.open(activity)
            }
        }
        // Each resolved page reaches the observer, including the empty list published after an
        // error.
        dataSource?.liveItems?.observe(this, createItemsObserver())
    }

    override fun onBind(itemView: View) {
        headerTextRef = WeakReference<View>(itemView.findViewById<TextView>(ViewIds.txtHeaderTitle))
    }

    private var headerTextRef: WeakReference<View>? = null

    private class NavigationHandler : FragmentCommunicator.Receiver {
        /**
         * Adds the screen to a host when there is one, otherwise starts a single-stack activity
         * from the fragment, or from the activity if there is no fragment; it reports success in
         * every case.
         */
        override fun handle(info: FragmentCommunicator.Target): Boolean {
            val host = info.getHost()
            if (host != null) {
                host.addScreen(YourOrdersFragment())
            } else {
                val fragment = info.getFragment()
                if (fragment != null) {
                    SingleStackActivity.startFromFragment(fragment, YourOrdersFragment::class.java)
                } else {
                    SingleStackActivity.start(info.getActivity(), YourOrdersFragment::class.java)
                }
            }
            return true
        }
    }

    /**
     * Contract the fragment reads: items seeds the adapter, liveItems delivers each new page,
     * count is the page size and refresh requests the next page.
     */
    interface OrdersDataSource {
        fun refresh()
        val items: List<OrderModel>
        val liveItems: ResolvableLiveData<List<OrderModel>>
        val count: Int
    }

    private fun createItemsObserver() = object : ResultObserver<List<OrderModel>> {
        override fun getRequestCode(): Int {
            return 3
        }

        override fun onChanged(p0: List<OrderModel>?): Boolean {
            // A null value is skipped without completing the load, while an empty list still
            // completes it; true is returned either way.
            if (p0 != null) {
                notifyLoadMoreComplete(p0.map { YourOrderItem(it) as IFlexible<*> })
            }
            return true
        }
    }
}
