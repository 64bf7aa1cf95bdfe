/*
 * Header row of a flexible-adapter list that shows the user's avatar, a cart-count badge, a search
 * box and a left menu button, and wires their clicks to navigation, analytics and a refresh. The
 * user comes from the constructor and is replaced whenever the item, acting as an Observer,
 * receives a new UserInfo; the cart count is pushed in through setCartCount. Each of those paths
 * rebinds only its own part of the already bound view through getItemView(), while bindView draws
 * everything at once. The search click needs attachSearchFragment to have been called first;
 * otherwise it does nothing.
 */
package app.board.item

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.backstack.BackStackFragment
import app.board2.BoardFragment
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.home.items.ActionListener
import app.model.UserInfo
import app.profile2.YouFragment
import app.search.SearchWindowFragment
import app.viewmodel.Refreshable
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import eu.davidea.flexibleadapter.items.IFlexible

class CartHeaderItem(
    private var user: UserInfo?,
    private val router: FragmentCommunicator?,
    listener: BoardFragment.ViewAttachListener?,
    private var cartHandler: Refreshable?
) : BaseItem(), ActionListener, Observer<UserInfo> {

    /**
     * Held weakly, so this item does not keep the attach listener alive; once the listener is
     * collected, the notification in bindView is skipped.
     */
    private val listenerRef: WeakReference<BoardFragment.ViewAttachListener?> = WeakReference(listener)

    /**
     * Set only by attachSearchFragment; a null or cleared reference makes the search box click a
     * no-op.
     */
    private var searchFragmentRef: WeakReference<BackStackFragment>? = null

    /**
     * Current badge count; null is treated like zero, which hides the badge.
     */
    private var cartCount: Long? = null

    init {
        cartCount = getCartCount()
    }

    override fun getLayoutRes(): Int {
        return R.layout.time_block_item
    }

    override fun bindView(
        view: View,
        i: Int,
        flexibleAdapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        list: List<Any?>?
    ) {
        bindAvatar(view)
        updateCartBadge(view)

        view.findViewById<View>(ViewIds.searchInputBg).setOnClickListener { v ->
            searchFragmentRef?.get()?.apply {
                // Inside apply, view still names bindView's parameter, so the first three shared
                // elements come from this header while the bottom one must come from the search
                // fragment's own view; if that view has no bottom element, the launch is
                // abandoned.
                val bottomView = this.view?.findViewById<View>(ViewIds.searchInputBottom)
                if (bottomView == null) {
                    return@setOnClickListener
                }
                val sharedElements = mapOf(
                    R.string.transition_name_search_input_bg to view.findViewById<View>(ViewIds.searchInputBg),
                    R.string.transition_name_search_input_icon to view.findViewById<ImageView>(ViewIds.searchInputIcon),
                    R.string.transition_name_search_input_edit to view.findViewById<TextView>(ViewIds.searchInputEdit),
                    R.string.transition_name_search_input_bottom to bottomView
                )
                AnalyticsEvents.logSearchingHomeScreen()
                // Pairs each transition-name string with its view so the search window can animate
                // the shared elements from the attached fragment.
                SearchWindowFragment.launch(searchFragmentRef?.get(), sharedElements, null, R.string.home_page_search_place_holder_text)
            }
        }
        view.findViewById<com.sylatra.widgets.ImageView>(ViewIds.imgAvatar).setOnClickListener {v ->
            router?.register(YouFragment.createHandler())
        }
        view.findViewById<ImageButton>(ViewIds.btnLeftMenu).setOnClickListener { v ->
            AnalyticsEvents.logHomeLeftMenu()
            // The left menu button only logs and asks the cart handler to refresh; with no
            // handler, only the log happens.
            cartHandler?.refresh()
        }
        // Runs last, after all click listeners are set, and hands the avatar view to the board's
        // attach listener.
        listenerRef.get()?.onViewAttached(view.findViewById<com.sylatra.widgets.ImageView>(ViewIds.imgAvatar))
    }

    private fun updateCartBadge(view: View) {
        val finalCartCount = getCartCount() ?: 0L
        val isLiveDataResult = CartRepository2.instance.isLoading()
        // The badge shows only when the count is positive and isLoading() is false; in every other
        // case it is set to GONE.
        if (finalCartCount > 0 && !isLiveDataResult) {
            view.findViewById<TextView>(ViewIds.tvCartCount).setVisibility(View.VISIBLE)
            // Counts up to 99 are shown as digits, e.g. 42 shows "42"; 100 or more shows the short
            // max-count string instead.
            view.findViewById<TextView>(ViewIds.tvCartCount).text = if (finalCartCount <= 99)
                finalCartCount.toString()
            else
                view.resources.getString(R.string.max_order_count_in_cart_mini)
        } else {
            view.findViewById<TextView>(ViewIds.tvCartCount).setVisibility(View.GONE)
        }
    }

    private fun bindAvatar(view: View) {
        // The remote avatar is used only for an authenticated user whose URL is not blank after
        // trimming; otherwise a local drawable is shown with no background.
        if (user?.isAuthenticated() == true && !user?.avatarUrl?.trim().isNullOrEmpty()) {
            view.findViewById<com.sylatra.widgets.ImageView>(ViewIds.imgAvatar).setImageURI(user?.avatarUrl)
            view.findViewById<com.sylatra.widgets.ImageView>(ViewIds.imgAvatar).setBackgroundResource(R.drawable.bg_you_tab_avatar)
        } else {
            // Placeholder avatar drawable
            view.findViewById<com.sylatra.widgets.ImageView>(ViewIds.imgAvatar).setActualImageResource(2131231049)
            view.findViewById<com.sylatra.widgets.ImageView>(ViewIds.imgAvatar).background = null
        }
    }

    /**
     * Rebinds only the avatar and leaves the cart badge untouched; does nothing while the item has
     * no view.
     */
    override fun onRefresh() {
        getItemView()?.apply {
            bindAvatar(this)
        }
    }

    override fun onChanged(user: UserInfo?) {
        this.user = user
        onRefresh()
    }

    fun getCartCount(): Long? = cartCount

    fun setCartCount(cartCount: Long?) {
        // Equal values are ignored, so repeated pushes of the same count do not touch the view;
        // the badge is redrawn only if the item view currently exists.
        if (this.cartCount != cartCount) {
            this.cartCount = cartCount
            getItemView()?.apply {
                updateCartBadge(this)
            }
        }
    }

    /**
     * Walks up the parent chain until it finds a BackStackFragment, so a child of a child of one
     * resolves to that ancestor; if no ancestor qualifies, the reference is cleared.
     */
    fun attachSearchFragment(fragment: Fragment) {
        if (fragment is BackStackFragment) {
            searchFragmentRef = WeakReference(fragment)
        } else {
            fragment.parentFragment?.apply {
                attachSearchFragment(this)
            } ?: run {
                searchFragmentRef = null
            }
        }
    }

}
