/*
 * Hosts a five-page pager of list tabs, with a header that shows either the signed-in user's
 * avatar or a sign-in panel, and an action button whose label and role depend on the current page.
 * Callers open it through the companion methods, which pass a tab position under "INDEX";
 * onViewCreated wires the pager, tab strip, header listener and click handlers, then applies that
 * position after layout. Page scrolls and onResume map the visible page to a TabType through the
 * adapter's view model class and push it into viewModel.state. The state observer then logs
 * analytics and refreshes the action button, while the user observer keeps currentUser current for
 * the header and button checks.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api.ApiRepository
import app.backstack.BackStackFragment
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import app.cart.CountRepository
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BackStackActivity
import app.di2.InjectingFragment
import app.fragment.base.TabListChildViewModel
import app.model.UserInfo
import app.profile2.YouFragment
import app.signin2.SignInMode
import app.signin2.SignInUpFragment
import wishlist.AddYourFragment
import com.sylatra.consumer.R
import com.sylatra.presentation.main.MainActivity
import com.sylatra.presentation.main.ui.widget.AppBarLayout
import com.sylatra.presentation.main.ui.widget.ListTabView
import com.sylatra.ui.widget.FlexibleViewPager
import com.sylatra.widgets.ImageView
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Tabbed lists: favorites, last orders, recently viewed, wish list and back in stock.
 */
class TabListFragment : InjectingFragment(),
    ListTabView.TabCallback,
    View.OnLayoutChangeListener,
    ViewPager.OnPageChangeListener,
    BackStackFragment.RootFragmentListener {

    /**
     * The state pushed into viewModel.state; syncTabState derives it from the adapter's view model
     * class for a page, with None when the index has no class.
     */
    enum class TabType {
        None,
        Favorite,
        RecentOrders,
        RecentViews,
        WishList,
        NotifyList
    }

    /**
     * Pager positions passed by launch; they follow the order of TabPagerAdapter's tabTypes list,
     * so reordering either one means updating the other.
     */
    enum class TabId(val position: Int) {
        Favorite(0),
        LastOrder(1),
        RecentViewed(2),
        WishList(3),
        BackInStock(4),
    }

    companion object {


        /**
         * Opens the fragment in MainActivity on the given tab; the position is stored under
         * "INDEX" and read once by selectInitialTab.
         */
        fun launch(
            context: Context, tab: TabId
        ) {
            val bundle = Bundle()
            bundle.putInt("INDEX", tab.position)
            BackStackActivity.navigate(
                context,
                TabListFragment::class.java,
                MainActivity::class.java,
                bundle,
                ignoreTaskFlags = true,
                taskFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }

        /**
         * Same as launch but navigates from an existing fragment.
         */
        fun launchFromFragment(
            fragment: Fragment, tab: TabId
        ) {
            val bundle = Bundle()
            bundle.putInt("INDEX", tab.position)
            BackStackActivity.navigateFromFragment(
                fragment,
                TabListFragment::class.java,
                MainActivity::class.java,
                bundle,
                ignoreTaskFlags = true,
                taskFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }

    /**
     * Latest value seen by the userLiveData observer; it is null until the first emission, and the
     * visibility checks treat null differently from a signed-out user.
     */
    private var currentUser: UserInfo? = null
    private fun setCurrentUser(user: UserInfo?) {
        currentUser = user
    }

    /**
     * viewModel, vmBackInStock and adapter must be assigned before onViewCreated, which uses all
     * three.
     */
    lateinit var viewModel: TabListViewModel
    lateinit var vmBackInStock: BackInStockViewModel

    lateinit var adapter: TabPagerAdapter

    interface TabListViewModel {
        fun setTabState(tabType: TabType)
        val userLiveData: LiveData<UserInfo>
        val state: LiveData<TabType>
    }

    interface BackInStockViewModel : TabListChildViewModel {
        fun edit()
        fun isEditing(): Boolean
        fun finishEdit()
        fun reset()
    }


    override val labelId = R.id.txtSelected

    @Inject
    @JvmField
    var timerSource: CountRepository? = null

    @Inject
    lateinit var tabTracker: ApiRepository


    /**
     * Maps each non-None state to one analytics call; None and null log nothing.
     */
    private fun trackTabEvent(tab: TabType?) {
        when (tab) {
            TabType.Favorite -> AnalyticsEvents.instance.logViewFavorite()
            TabType.RecentOrders -> AnalyticsEvents.instance.logViewRecentOrder()
            TabType.RecentViews -> AnalyticsEvents.instance.logViewRecentView()
            TabType.WishList -> AnalyticsEvents.instance.logViewWishlist()
            TabType.NotifyList -> AnalyticsEvents.instance.logViewNotifyList()
            else -> {}
        }
    }

    /**
     * Only scrolls when the tapped tab isn't already showing, so tapping the current tab doesn't
     * start a new smooth scroll.
     */
    private fun onTabClicked(position: Int, v: View) {
        val pager = view?.findViewById<FlexibleViewPager?>(ViewIds.viewPager)
        if (pager?.currentItem != position) pager?.setCurrentItem(position, true)
    }

    private fun postAdjustHeader(view: View) {
        updateHeaderPadding(view)
    }

    /**
     * The action button has three roles: on the wish list it calls AddYourFragment.newInstance; on
     * the back-in-stock page (by state, or by pager position 4 when the cart item list is
     * non-empty) it toggles edit mode and relabels itself Done or Edit; on other pages it does
     * nothing.
     */
    private fun onEditClicked() {
        val size = CartRepository2.instance.getItemListLiveData().value?.size ?: 0
        val currentItem = view?.findViewById<FlexibleViewPager?>(ViewIds.viewPager)?.currentItem
        val currentState = viewModel.state.value
        if (currentState == TabType.WishList) {
            AddYourFragment.newInstance(this)
        } else if (currentState == TabType.NotifyList || (currentItem == 4 && size > 0)) {
            if (vmBackInStock.isEditing())
                vmBackInStock.finishEdit()
            else
                vmBackInStock.edit()

            view?.findViewById<TextView?>(ViewIds.txtAction)?.setText(
                if (vmBackInStock.isEditing()) {
                    R.string.for_you_done_title
                } else {
                    R.string.for_you_edit_nav_title
                }
            )
        }
    }

    private fun onSignInClicked(v: View) {
        SignInUpFragment.startFromContext(context, "list", SignInMode.SIGN_IN)
    }

    private fun onAddClicked(v: View) {
        communicator?.register(YouFragment.createHandler())
    }

    private fun onActionClicked(v: View) {
        onEditClicked()
    }

    private fun postSelectInitialTab(view: View) {
        selectInitialTab(view)
    }

    /**
     * Hides the sign-in panel when the header hasn't been measured (height 0) or the user is
     * signed in; otherwise shows it and sets its top padding to the header height so it starts
     * below the header, e.g. a 168 px header with padding 0 gives padding 168. Padding is only
     * reset when it differs, so repeated layout callbacks don't request layout again.
     */
    private fun updateHeaderPadding(view: View) {
        if (view.findViewById<AppBarLayout>(ViewIds.appBarLayout).height == 0 || currentUser?.isAuthenticated() == true) {
            view.findViewById<ConstraintLayout>(ViewIds.layoutSignIn).visibility = View.GONE
        } else {
            if (view.findViewById<ConstraintLayout>(ViewIds.layoutSignIn).visibility != View.VISIBLE &&
                currentUser?.isAuthenticated() != true) {
                view.findViewById<ConstraintLayout>(ViewIds.layoutSignIn).visibility = View.VISIBLE
            }
            if (view.findViewById<ConstraintLayout>(ViewIds.layoutSignIn).paddingTop != view.findViewById<AppBarLayout>(
                    ViewIds.appBarLayout
                ).height) {
                view.findViewById<ConstraintLayout>(ViewIds.layoutSignIn).setPadding(
                    view.findViewById<ConstraintLayout>(ViewIds.layoutSignIn).paddingLeft,
                    view.findViewById<AppBarLayout>(ViewIds.appBarLayout).height,
                    view.findViewById<ConstraintLayout>(ViewIds.layoutSignIn).paddingRight,
                    view.findViewById<ConstraintLayout>(ViewIds.layoutSignIn).paddingBottom
                )
            }
        }
    }

    /**
     * A null position means the pager's current page, or -1 once the view is gone; getTabClass
     * returns null for -1, so the state becomes None. The state is only set when it changes, so
     * the observer doesn't rerun analytics on every scroll frame.
     */
    private fun syncTabState(position: Int?) {
        val index = position ?: view?.findViewById<FlexibleViewPager?>(
            ViewIds.viewPager
        )?.currentItem ?: -1
        val tabClass = adapter.getTabClass(index)
        val state = when (tabClass) {
            app.backinstock.WishListViewModel::class.java -> TabType.WishList
            app.backinstock.BackInStockViewModel::class.java -> TabType.NotifyList
            app.backinstock.FavoriteListViewModel::class.java -> TabType.Favorite
            app.backinstock.RecentViewModel::class.java -> TabType.RecentViews
            app.backinstock.ReferenceDataViewModel::class.java -> TabType.RecentOrders
            else -> TabType.None
        }
        if (viewModel.state.value != state) {
            viewModel.setTabState(state)
        }
    }

    /**
     * On back-in-stock the button shows when the cart item list has at least one entry and the
     * user isn't known to be signed out (a null currentUser passes). On the wish list it hides
     * only for a signed-out user. On the first three pages it hides only when the state matches
     * the pager's position.
     */
    private fun updateTitleVisibility(tab: TabType?, view: View) {
        val size = CartRepository2.instance.getItemListLiveData().value?.size ?: 0
        val currentItem = view.findViewById<FlexibleViewPager>(ViewIds.viewPager).currentItem
        if (tab == TabType.NotifyList) {
            this.view?.findViewById<TextView?>(ViewIds.txtAction)?.run {
                if (currentUser?.isAuthenticated() != false && size >= 1) {
                    visibility = View.VISIBLE
                    setText(
                        if (vmBackInStock.isEditing()) {
                            R.string.for_you_done_title
                        } else {
                            R.string.for_you_edit_nav_title
                        }
                    )
                } else {
                    visibility = View.GONE
                }
            }
        } else if (tab == TabType.WishList) {
            this.view?.findViewById<TextView?>(ViewIds.txtAction)?.run {
                if (currentUser?.isAuthenticated() == false) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setText(R.string.for_you_add_nav_title)
                }
            }
        } else if (tab == TabType.Favorite && currentItem == 0 ||
            tab == TabType.RecentOrders && currentItem == 1 ||
            tab == TabType.RecentViews && currentItem == 2
        ) {
            this.view?.findViewById<TextView?>(ViewIds.txtAction)?.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * INDEX is removed after use, so later calls with the same arguments, including from
     * onBackStackEmpty, leave the pager where the user put it.
     */
    private fun selectInitialTab(view: View) {
        val index = arguments?.getInt("INDEX", -1) ?: -1
        if (index >= 0) {
            view.findViewById<FlexibleViewPager>(ViewIds.viewPager).setCurrentItem(index)
            arguments?.remove("INDEX")
        }
    }

    private fun onTabStateChanged(it: TabType?) {
        trackTabEvent(it)
    }

    private fun refreshTabTitle(it: TabType?, view: View) {
        updateTitleVisibility(it, view)
    }

    /**
     * Picks the page covering most of the screen: position 2 with offset 0.7 gives index 3, which
     * getTabClass maps to WishListViewModel and TabType.WishList. An offset of exactly 0.5 stays
     * on position because the middle range is tested before the upper one.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        syncTabState(
            when (positionOffset) {
                in -1.0f..-0.5f -> {
                    position - 1
                }
                in -0.5f..0.5f -> {
                    position
                }
                in 0.5f..1.0f -> {
                    position + 1
                }
                else -> TODO("Not in Range")
            }
        )
    }

    /**
     * Each tab view holds a selected-style and a normal-style title; exactly one is visible, and
     * the pair is swapped only for the tab at position.
     */
    override fun onTabSelected(tab: View, position: Int, container: ViewGroup) {
        // need to detect selected tab.
        repeat(container.childCount) { index ->
            val view = container.getChildAt(index)
            val selected = index == position
            view.findViewById<TextView>(ViewIds.txtTitleSelected).visibility =
                if (selected) View.VISIBLE else View.INVISIBLE
            view.findViewById<TextView>(ViewIds.txtTitleNormal).visibility =
                if (selected) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onBackStackEmpty() {
        view?.let { selectInitialTab(it) }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Both titles get the same text, so the swap in onTabSelected only changes style; the click
     * listener captures this tab's position.
     */
    override fun createTab(adapter: PagerAdapter, position: Int, container: ViewGroup): View {
        val view = layoutInflater.inflate(R.layout.tab_title_item, container, false)
        view.findViewById<TextView>(ViewIds.txtTitleSelected).text = adapter.getPageTitle(position)
        view.findViewById<TextView>(ViewIds.txtTitleNormal).text = adapter.getPageTitle(position)
        view.setOnClickListener { v ->
            onTabClicked(position, v)
        }

        return view
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Populate the layout of this fragment
        return inflater.inflate(R.layout.tab_list_fragment, parent, false)
    }

    /**
     * Removes the observers and listeners added in onViewCreated; the view is read before
     * super.onDestroyView runs.
     */
    override fun onDestroyView() {

        viewModel.userLiveData.removeObservers(this.viewLifecycleOwner)
        viewModel.state.removeObservers(this)

        timerSource?.count?.removeObservers(this)

        val view = view
        if (view != null) {
            view.findViewById<AppBarLayout>(ViewIds.appBarLayout).removeOnLayoutChangeListener(this)
            view.findViewById<TextView>(ViewIds.txtSignIn).run {
                this.setOnClickListener(null)
            }
        }
        super.onDestroyView()
    }

    /**
     * Posting defers the padding update until after the current layout pass, when the header
     * height is settled.
     */
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
        oldBottom: Int
    ) {
        view?.let { root ->
            root.post {
                postAdjustHeader(root)
            }
        }
    }

    /**
     * Recomputes the state from the visible page so viewModel.state matches it when the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        syncTabState(null)
    }

    /**
     * The pager needs its adapter before ListTabView.setup builds tabs from it; the callback is
     * passed as a WeakReference.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<FlexibleViewPager>(ViewIds.viewPager).adapter = adapter
        view.findViewById<FlexibleViewPager>(ViewIds.viewPager).addOnPageChangeListener(this)
        view.findViewById<ListTabView>(ViewIds.listTabView).setCallback(WeakReference(this))

        view.findViewById<ListTabView>(ViewIds.listTabView).setup(view.findViewById<FlexibleViewPager>(ViewIds.viewPager))

        // listen to header layout changes and align the sign-in layout's top padding
        // to the header height once the header has been measured
        view.findViewById<AppBarLayout>(ViewIds.appBarLayout).addOnLayoutChangeListener(this)

        view.findViewById<TextView>(ViewIds.txtSignIn).run {
            this.setOnClickListener(::onSignInClicked)
        }
        view.findViewById<ImageView>(ViewIds.imgAvatar).run {
            this.setOnClickListener(::onAddClicked)
        }
        view.findViewById<TextView>(ViewIds.txtAction).run {
            this.setOnClickListener(::onActionClicked)
        }

        // Signed-in users get an enabled header and their avatar with a background, or the
        // fallback image with no background when avatarUrl is blank. Signed-out or null users see
        // the sign-in panel with the header disabled. currentUser is updated last.
        viewModel.userLiveData.observe(viewLifecycleOwner) { u ->
            if (u != null && u.isAuthenticated()) {
                // Authenticated state
                view.findViewById<ConstraintLayout>(ViewIds.layoutSignIn).visibility =
                    View.GONE
                view.findViewById<AppBarLayout>(ViewIds.appBarLayout).isEnabled = true
                if (u.avatarUrl?.trim()?.isNotEmpty() == true) {
                    view.findViewById<ImageView>(ViewIds.imgAvatar)
                        .setImageURI(u.avatarUrl)
                    view.findViewById<ImageView>(ViewIds.imgAvatar).setBackgroundResource(R.drawable.bg_you_tab_avatar)
                } else {
                    view.findViewById<ImageView>(ViewIds.imgAvatar)
                        .setActualImageResource(2131231049)
                    view.findViewById<ImageView>(ViewIds.imgAvatar).background = null
                }
            } else {
                // Not Authenticated state
                view.findViewById<ConstraintLayout>(ViewIds.layoutSignIn).visibility =
                    View.VISIBLE
                view.findViewById<AppBarLayout>(ViewIds.appBarLayout).isEnabled = false
                view.findViewById<ImageView>(ViewIds.imgAvatar)
                    .setActualImageResource(2131231049)
                view.findViewById<ImageView>(ViewIds.imgAvatar).background = null
            }

            setCurrentUser(u)
        }

        // Each state change logs analytics and then refreshes the action button for the new page.
        viewModel.state.observe(viewLifecycleOwner) {
            onTabStateChanged(it)
            refreshTabTitle(it, view)
        }

        // Clears any leftover edit mode before the first state sync; the initial tab is chosen in
        // a post so it runs after the pager has been laid out.
        vmBackInStock.reset()
        syncTabState(null)
        updateHeaderPadding(view)
        view.post {
            postSelectInitialTab(view)
        }
    }
}
