/*
 * Root fragment of the search tab. It adds a search board to a child container and keeps an avatar
 * and a cart badge in step with user and cart LiveData. It opens the search window with a
 * shared-element transition in three cases: a search-bar tap, a submitted keyword, or a QUERY
 * argument left by the companion launch. Those three paths build the same transition map from this
 * view and the parent BackStackFragment's searchInputBottom view. If the parent is not a
 * BackStackFragment, or its view lacks that view, they do nothing. Observers are registered in
 * onViewCreated, and the user-state ones are removed in onDestroyView.
 */
package app.search5

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.backstack.BackStackFragment
import app.backstack.BackStackFragment.RootFragmentListener
import app.board2.BoardFragment
import app.configuration.WeakItemDecoration.OffsetListener
import app.board2.SpacingDecorator
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BackStackActivity
import app.core.base.BaseActivity
import app.di2.InjectingFragment
import app.board2.BoardFragment.KeywordListener
import app.model.UserInfo
import app.profile2.YouFragment
import app.search.SearchWindowFragment
import app.viewmodel.Refreshable
import com.sylatra.consumer.R
import com.sylatra.data.type.UIBoardType
import com.sylatra.presentation.main.MainActivity
import com.sylatra.widgets.ImageView

class SearchTabFragment : InjectingFragment(), RootFragmentListener,
    KeywordListener, OffsetListener {
    /**
     * While this is null, no user-state observer is registered, and the avatar keeps its layout
     * image.
     */
    @JvmField
    var viewModel: BaseActivity.ScreenViewModel? = null
    private var host: Refreshable? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // host stays null under any other activity, so the close button then does nothing.
        if (context is MainActivity) {
            host = context as Refreshable
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tab_search_fragment, container, false)
    }

    override fun onDestroyView() {
        // Drops the user-state observers registered in onViewCreated, which use this fragment as
        // owner.
        viewModel?.getUserState()?.removeObservers(this)
        CartRepository2.cancelPendingQuery()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val repository: CartRepository2 = CartRepository2
        // Items are fetched again only if the repository still reports loading on resume.
        if (repository.isLoading()) {
            repository.fetchItems()
        }
    }

    private fun addSearchBoard() {
        val manager: FragmentManager = getChildFragmentManager()
        // The child manager restores the board after recreation, so a new one is added only when
        // none is found.
        var fragment: Fragment? = manager.findFragmentById(R.id.boardContainer)
        if (fragment == null) {
            val builder: BoardFragment.Builder = BoardFragment.Builder(
                UIBoardType.SEARCH
            )
            fragment = builder.build()
            manager.beginTransaction()
                .add(R.id.boardContainer, fragment)
                .commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addSearchBoard()
        view.findViewById<View>(ViewIds.avatar).setOnClickListener(
            View.OnClickListener { view1: View? -> onAvatarClick(view1) })
        // The fragment's root view is captured so the transition map is built from it, not from
        // the clicked view.
        view.findViewById<View>(ViewIds.searchBar).setOnClickListener(
            View.OnClickListener { v: View? -> onSearchBarClick(view, v) })
        viewModel?.getUserState()?.observe(this,
            Observer<UserInfo?> { userInfo: UserInfo? ->
                bindAvatar(
                    userInfo
                )
            })
        // Every change in the cart total re-runs updateCartBadge against the current view.
        CartRepository2.getTotalCount()?.observe(this,
            Observer<Long?> { number: Long? ->
                onCartCountChanged(
                    number
                )
            })
        // Runs here so that a QUERY argument launches the search once the view exists.
        onBackStackEmpty()
        // Sets the badge from the current LiveData value, before any observer callback.
        updateCartBadge(view)
        val closeButton: ImageButton = view.findViewById<ImageButton>(ViewIds.closeButton)
        closeButton.setOnClickListener(View.OnClickListener { view1: View? ->
            onCloseButtonClick(
                view1
            )
        })
    }

    private fun onAvatarClick(v: View?) {
        communicator?.register(YouFragment.createHandler())
    }

    private fun onSearchBarClick(root: View, v: View?) {
        val rootController: BackStackFragment = parentFragment as? BackStackFragment
            ?: return
        val rootView: View = rootController.getView()?.findViewById<View>(ViewIds.searchInputBottom)
            ?: return

        // Shared elements for the transition into the search window
        val objects: MutableMap<Int, View> = LinkedHashMap()
        objects[R.string.transition_name_search_input_bg] = root.findViewById(ViewIds.searchBar)
        objects[R.string.transition_name_search_input_icon] = root.findViewById(ViewIds.searchIcon)
        objects[R.string.transition_name_search_input_edit] = root.findViewById(ViewIds.searchText)
        objects[R.string.transition_name_search_input_bottom] = rootView
        // Only the tap path logs this event; the keyword and QUERY paths do not.
        AnalyticsEvents.logSearchingSearchScreen()
        val launcher: SearchWindowFragment.SearchLauncher = SearchWindowFragment.SearchLauncher
        launcher.launch(
            parentFragment as? BackStackFragment,
            objects
        )
    }

    private fun bindAvatar(info: UserInfo?) {
        val root: View = getView() ?: return
        // The avatar URL is used only for an authenticated user with a non-blank URL; for example,
        // "  " trims to empty and takes the fallback branch.
        if (info != null && info.isAuthenticated() && info.avatarUrl?.trim()?.isNotEmpty() == true
        ) {
            val avatar: ImageView = root.findViewById<ImageView>(ViewIds.avatar)
            avatar.setImageURI(info.avatarUrl)
            avatar.setBackgroundResource(R.drawable.bg_you_tab_avatar)
        } else {
            val avatar: ImageView = root.findViewById<ImageView>(ViewIds.avatar)
            // The fallback shows a fixed drawable and clears the background that the authenticated
            // branch sets.
            avatar.setActualImageResource(2131231049)
            avatar.setBackground(null)
        }
    }

    private fun onCartCountChanged(count: Long?) {
        // The emitted count is not used directly; updateCartBadge re-reads the repository, so the
        // loading state is also taken into account.
        val root: View = getView() ?: return
        updateCartBadge(root)
    }

    private fun onCloseButtonClick(v: View?) {
        val host: Refreshable? = this.host
        host?.refresh()
    }

    private fun updateCartBadge(root: View) {
        val repository: CartRepository2 = CartRepository2
        val data: LiveData<Long>? = repository.getTotalCount()
        // A missing LiveData or an unset value counts as 0, which hides the badge.
        val count: Long = data?.value ?: 0L
        val loading: Boolean = repository.isLoading()
        // The badge shows only when the count is positive and the repository is not loading;
        // otherwise it is hidden.
        if (count > 0 && !loading) {
            root.findViewById<TextView>(ViewIds.cartBadge).setVisibility(View.VISIBLE)
            // Counts up to 999 show as digits; for example, 1500 shows the
            // max_order_count_in_cart_mini string instead.
            root.findViewById<TextView>(ViewIds.cartBadge).setText(
                if (count <= 999L) java.lang.Long.toString(count) else root.getResources()
                    .getString(R.string.max_order_count_in_cart_mini)
            )
        } else {
            root.findViewById<TextView>(ViewIds.cartBadge).setVisibility(View.GONE)
        }
    }

    override fun onBackStackEmpty() {
        // It returns early when there is no view, for example when called before onCreateView, and
        // the QUERY argument is kept for later.
        val root: View = getView() ?: return
        val arguments: Bundle? = getArguments()
        // A query that is null, empty or only whitespace launches nothing.
        val query: String? = arguments?.getString("QUERY")?.trim()
        if (query.isNullOrEmpty()) {
            return
        }
        val rootController: BackStackFragment = parentFragment as? BackStackFragment
            ?: return
        val rootView: View = rootController.getView()?.findViewById<View>(ViewIds.searchInputBottom)
            ?: return

        // Shared elements for the transition into the search window
        val objects: MutableMap<Int, View> = LinkedHashMap()
        objects[R.string.transition_name_search_input_bg] = root.findViewById(ViewIds.searchBar)
        objects[R.string.transition_name_search_input_icon] = root.findViewById(ViewIds.searchIcon)
        objects[R.string.transition_name_search_input_edit] = root.findViewById(ViewIds.searchText)
        objects[R.string.transition_name_search_input_bottom] = rootView
        val launcher: SearchWindowFragment.SearchLauncher = SearchWindowFragment.SearchLauncher
        launcher.launch(
            parentFragment as? BackStackFragment,
            objects,
            query
        )
        // Removing QUERY only after launching means later calls do not repeat this search. If an
        // earlier return is taken, the query stays for a later call.
        getArguments()?.remove("QUERY")
    }

    /**
     * Same transition as a search-bar tap, but it passes the trimmed keyword; a blank keyword is
     * ignored.
     */
    override fun onKeywordSubmitted(keyword: String?) {
        val root: View = getView() ?: return
        val query: String? = keyword?.trim()
        if (query.isNullOrEmpty()) {
            return
        }
        val rootController: BackStackFragment = parentFragment as? BackStackFragment
            ?: return
        val rootView: View = rootController.getView()?.findViewById<View>(ViewIds.searchInputBottom)
            ?: return

        // Shared elements for the transition into the search window
        val objects: MutableMap<Int, View> = LinkedHashMap()
        objects[R.string.transition_name_search_input_bg] = root.findViewById(ViewIds.searchBar)
        objects[R.string.transition_name_search_input_icon] = root.findViewById(ViewIds.searchIcon)
        objects[R.string.transition_name_search_input_edit] = root.findViewById(ViewIds.searchText)
        objects[R.string.transition_name_search_input_bottom] = rootView
        val launcher: SearchWindowFragment.SearchLauncher = SearchWindowFragment.SearchLauncher
        launcher.launch(
            parentFragment as? BackStackFragment,
            objects, query
        )
    }

    override fun onItemOffsets(
        position: Int, count: Int, viewType: Int?, itemType: Int?, outRect: Rect?, view: View?
    ) {
        // Spacing depends only on the item count, item type and view; the position and viewType
        // are not passed on.
        SpacingDecorator.applyItemSpacing(count, itemType, outRect, view)
    }

    companion object {
        /**
         * A null query is stored as null, so onBackStackEmpty then launches nothing.
         * FLAG_ACTIVITY_CLEAR_TOP goes to navigation so that an existing MainActivity instance is
         * reused from the top.
         */
        fun launch(context: Context?, query: String? = null) {
            val arguments: Bundle = Bundle()
            arguments.putString("QUERY", query)
            BackStackActivity.navigate(
                context,
                SearchTabFragment::class.java,
                MainActivity::class.java,
                arguments,
                true,
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
