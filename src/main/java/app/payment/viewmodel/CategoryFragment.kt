/*
 * Hosts a category screen that puts either a product list or a board into its child container,
 * depending on the category type read from the arguments or loaded through the injected view
 * model. When the arguments carry a type, the child is added at once. Otherwise the view model's
 * category LiveData supplies the type and name later, and the child is added only if the container
 * is still empty. Through the callback interfaces it implements, onBind keeps a weak reference to
 * the list header and attachRecyclerView puts a scroll listener on the list. Each scroll then
 * compares the header's window position with the toolbar title to show or hide the title and the
 * divider, while onItemOffsets sets list spacing per layout id.
 */
package app.payment.viewmodel

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.board2.BoardFragment
import app.cart.CartRepository2
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.query.GetCategoryInfoQuery
import ui.fragment.ReceiverFragment
import com.sylatra.consumer.R
import com.sylatra.data.type.CategoryType
import com.sylatra.data.type.UIBoardType
import com.sylatra.presentation.main.MainActivity
import com.sylatra.presentation.you.YouActivity
import com.sylatra.widgets.logDebug
import app.layout.LayoutManagerBuilder
import app.model2.CategoryModel
import app.category.CategoryFragment as ProductListFragment
import java.lang.ref.WeakReference
import javax.inject.Inject

class CategoryFragment : InjectingFragment(), ProductListFragment.CategoryCallback, BoardFragment.RecyclerListener, WeakItemDecoration.OffsetListener {

    /**
     * Set from the arguments in onViewCreated or from the loaded category; updateHeaderVisibility
     * reads it so that a PARENT category does not get the divider shown there.
     */
    private var categoryType: CategoryType? = null
    /**
     * Held weakly, so once the header view is collected the scroll callbacks simply do nothing.
     */
    private var headerRef: WeakReference<View>? = null
    /**
     * The recycler that currently carries the scroll listener; detachScrollListener clears it
     * after removing the listener.
     */
    private var recyclerRef: WeakReference<RecyclerView>? = null
    /**
     * Last value passed to onHeaderStateChanged; while it is true, updateHeaderVisibility does not
     * show the divider.
     */
    private var headerPinned: Boolean = false
    /**
     * Set only when the host is a MainActivity; when it stays null, the refresh button does
     * nothing.
     */
    private var mainActivity: MainActivity? = null

    /**
     * The keys match those written by openCategory and openCategoryFromFragment; being lazy, the
     * value is read on first use and kept from then on.
     */
    private val categoryId: String? by lazy { arguments?.getString("CATEGORY_ID") }
    private val categoryName: String? by lazy { arguments?.getString("CATEGORY_NAME") }
    /**
     * A single instance, so removeOnScrollListener in detachScrollListener removes the same object
     * that attachRecyclerView added.
     */
    private val scrollListener by lazy { HeaderScrollListener() }
    /**
     * Supplied by CategoryFragmentModule from this fragment's ViewModelProvider; it must be set
     * before onViewCreated runs.
     */
    @Inject
    lateinit var viewModel: CategoryViewModel

    companion object {
        /**
         * Packs id, type and name into the arguments that onViewCreated reads back; the type is
         * stored as its toString text for CategoryType.valueOf, and a null type leaves the key
         * null, which makes the screen load the category instead.
         */
        fun openCategory(context: Context, id: String, name: String?, type: CategoryType?) {
            val bundle = Bundle()
            bundle.putString("CATEGORY_ID", id)
            bundle.putString("CATEGORY_TYPE", type?.toString())
            bundle.putString("CATEGORY_NAME", name)
            YouActivity.start(context, CategoryFragment::class.java, bundle)
        }

        /**
         * Writes the same arguments as openCategory, taken from a CategoryModel, but starts the
         * screen from the given fragment.
         */
        fun openCategoryFromFragment(fragment: Fragment, model: CategoryModel) {
            val bundle = Bundle().apply {
                putString("CATEGORY_ID", model.id)
                putString("CATEGORY_TYPE", model.type?.toString())
                putString("CATEGORY_NAME", model.name)
            }
            YouActivity.startFromFragment(fragment, CategoryFragment::class.java, bundle)
        }
    }

    /**
     * Lazy because resources are only reachable once the fragment is attached; getDimension gives
     * pixels, truncated here to Int.
     */
    private val headerSpacingBottom: Int by lazy { resources.getDimension(R.dimen.dp_16).toInt() }
    private val itemSpacingBottom: Int by lazy { resources.getDimension(R.dimen.dp_18).toInt() }
    private val sideSpacing: Int by lazy { resources.getDimension(R.dimen.dp_10).toInt() }
    private val headerSpacingTop: Int by lazy { resources.getDimension(R.dimen.dp_3).toInt() }

    /**
     * What the fragment needs from its view model: a LiveData that delivers the loaded category,
     * and the title shown in the toolbar and in the list header.
     */
    interface CategoryViewModel {
        val categoryLiveData: LiveData<GetCategoryInfoQuery.AsCategory?>
        val categoryTitle: String?

        fun loadCategory(categoryId: String?)
        fun setCategoryId(categoryId: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.category_fragment_2, container, false)
    }

    /**
     * Removes the scroll listener before the view is torn down, so the old view's recycler stops
     * calling into this fragment.
     */
    override fun onDestroyView() {
        detachScrollListener()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty container means no child exists yet. Otherwise the fragment manager has
        // restored the child, for example after a configuration change, and only the title is set
        // again.
        if (childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            // CategoryType.valueOf throws IllegalArgumentException if the stored text names no
            // constant.
            categoryType = arguments?.getString("CATEGORY_TYPE")?.let { CategoryType.valueOf(it) }
            if (categoryType != null) {
                viewModel.setCategoryId(categoryName)
                showCategory(categoryType, categoryName)
            } else {
                // Without a type, the category is fetched, and the observer below adds the child
                // when it arrives.
                viewModel.loadCategory(categoryId)
            }
        } else {
            view.findViewById<TextView>(ViewIds.txtTitle)?.text = viewModel.categoryTitle
        }

        val isSelectMode = CartRepository2.getSelectAll() == true
        view.findViewById<ImageView>(ViewIds.btnSupport).setOnClickListener { onActionSelected(R.id.action_support) }
        view.findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { activity?.onBackPressed() }
        // In select-all mode the refresh button is hidden and gets no click listener.
        if (isSelectMode == true) {
            view.findViewById<ImageView>(ViewIds.btnRefresh).visibility = View.GONE
        } else {
            view.findViewById<ImageView>(ViewIds.btnRefresh).visibility = View.VISIBLE
            view.findViewById<ImageView>(ViewIds.btnRefresh).setOnClickListener { mainActivity?.refresh() }
        }

        // A category loaded later sets the type and fills an empty container; a null value is ignored.
        viewModel.categoryLiveData.observe(viewLifecycleOwner) { category ->
            category?.let {
                categoryType = it.type
                if (childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
                    showCategory(it.type, it.name)
                }
            }
        }
    }

    /**
     * Fills in the title on the bound header and keeps the header for scroll updates. It then runs
     * the title check at once, so the toolbar is right before any scroll happens.
     */
    override fun onBind(itemView: View) {
        itemView.findViewById<TextView>(ViewIds.txtReceiverHeader).text = viewModel.categoryTitle
        headerRef = WeakReference(itemView.findViewById(ViewIds.txtReceiverHeader))
        view?.let { mainView -> updateHeaderVisibility(mainView, itemView.findViewById(ViewIds.txtReceiverHeader)) }
    }

    /**
     * A pinned header hides the toolbar divider and shows the header's shadow. Unpinning hides the
     * shadow and brings back the divider only while the toolbar title is visible. Nothing happens
     * once the fragment's view is gone.
     */
    fun onHeaderStateChanged(headerPinned: Boolean, headerView: View?) {
        val mainView = view ?: return
        this.headerPinned = headerPinned
        if (headerPinned) {
            mainView.findViewById<View>(ViewIds.toolbarDivider).visibility = View.INVISIBLE
        } else if (!headerPinned && mainView.findViewById<TextView>(ViewIds.txtTitle).visibility == View.VISIBLE && mainView.findViewById<View>(ViewIds.toolbarDivider).visibility != View.VISIBLE) {
            mainView.findViewById<View>(ViewIds.toolbarDivider).visibility = View.VISIBLE
        }
        headerView?.let {
            if (headerPinned) {
                headerView.findViewById<View>(ViewIds.headerShadow).visibility = View.VISIBLE
            } else {
                headerView.findViewById<View>(ViewIds.headerShadow).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Replaces whatever child is in the container with a ReceiverFragment created with false.
     */
    override fun onNoItems() {
        childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, ReceiverFragment.create(false))
                .commit()
    }

    override fun attachRecyclerView(list: RecyclerView) {
        // Takes the listener off any earlier recycler first, so it is never attached to two lists
        // at once.
        detachScrollListener()
        recyclerRef = WeakReference(list)
        list.addOnScrollListener(scrollListener)
    }

    /**
     * Chooses insets by layout id. The header gets headerSpacingTop above, sideSpacing below and
     * headerSpacingBottom on both sides; category items get only a bottom inset; other rows get
     * side insets, plus a bottom inset when itemCount is non-null. Example: an item_product_group
     * row with itemCount null takes the third branch (sides only), then the final check adds the
     * bottom inset. With a null outRect nothing is written.
     */
    override fun onItemOffsets(position: Int, layoutId: Int, count: Int?, itemCount: Int?, outRect: Rect?, view: View?) {
        if (layoutId == R.layout.receiver_list_header) {
            outRect?.top = headerSpacingTop
            outRect?.bottom = sideSpacing
            outRect?.left = headerSpacingBottom
            outRect?.right = headerSpacingBottom
        } else if (layoutId == R.layout.item_category_list_in_category_detail) {
            outRect?.bottom = itemSpacingBottom
        } else if (itemCount == null) {
            outRect?.left = headerSpacingBottom
            outRect?.right = headerSpacingBottom
        } else {
            outRect?.left = headerSpacingBottom
            outRect?.right = headerSpacingBottom
            outRect?.bottom = headerSpacingBottom
        }
        if (layoutId == R.layout.item_product_group && itemCount == null) {
            outRect?.bottom = headerSpacingBottom
        }
    }

    private fun detachScrollListener() {
        // When no recycler is held, or it has been collected, nothing is removed and recyclerRef
        // is left as it is.
        recyclerRef?.get()?.let { recyclerView ->
            recyclerView.removeOnScrollListener(scrollListener)
            recyclerRef = null
        }
    }

    /**
     * Both callbacks re-run the title check, after every scroll delta and on every scroll state
     * change. They skip when the fragment view or the header is gone.
     */
    private inner class HeaderScrollListener: RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val mainView = view ?: return
            headerRef?.get()?.let { headerView -> updateHeaderVisibility(mainView, headerView) }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            val nonNullMainView = view ?: return
            headerRef?.get()?.let { headerView -> updateHeaderVisibility(nonNullMainView, headerView) }
        }
    }

    // Shows the toolbar title once the list header has scrolled above the title's middle, hides it otherwise.
    private fun updateHeaderVisibility(mainView: View, headerView: View) {
        // After getLocationInWindow, index 1 holds the y coordinate in the window; only y is
        // compared.
        val listLocation = IntArray(2).apply {
            for (i in indices) {
                this[i] = 0
            }
        }
        headerView.getLocationInWindow(listLocation)
        val titleLocation = IntArray(2).apply {
            for (i in indices) {
                this[i] = 0
            }
        }
        val titleView = mainView.findViewById<View>(ViewIds.txtTitle)
        titleView.getLocationInWindow(titleLocation)
        // Example: a title at y 100 with height 40 gives a threshold of 120. A header at y 118
        // shows the title and one at y 130 hides it; each branch fires only when the visibility
        // actually changes.
        val threshold = titleLocation[1] + titleView.height / 2
        if (titleView.visibility != View.VISIBLE && listLocation[1] <= threshold) {
            titleView.visibility = View.VISIBLE
            // The divider appears with the title only if the header is not pinned and the category
            // is not PARENT; hiding the title always hides the divider too.
            if (!headerPinned && categoryType !== CategoryType.PARENT) {
                mainView.findViewById<View>(ViewIds.toolbarDivider).visibility = View.VISIBLE
            }
        } else if (titleView.visibility == View.VISIBLE && listLocation[1] > threshold) {
            titleView.visibility = View.INVISIBLE
            mainView.findViewById<View>(ViewIds.toolbarDivider).visibility = View.INVISIBLE
        }
    }

    /**
     * LEAF categories get a product list, and every other type, null included, gets a board. The
     * title is set only while the view exists.
     */
    private fun showCategory(categoryType: CategoryType?, categoryName: String?) {
        if (categoryType == CategoryType.LEAF) {
            showProductList()
        } else {
            showBoardFragment()
        }
        view?.findViewById<TextView>(ViewIds.txtTitle)?.text = categoryName
    }

    private fun showBoardFragment() {
        logDebug(CategoryFragment::class.java, "attachBoardFragment: CategoryId: $categoryId, categoryName: $categoryName")
        // A vertical linear board without pull to refresh, named by the category id and subtitled
        // with the category name.
        val fragment = BoardFragment.Builder(UIBoardType.CATEGORY)
                .setManager(LayoutManagerBuilder(LayoutManagerBuilder.LayoutType.LinearLayoutManager, LinearLayoutManager.VERTICAL, false))
                .setPullToRefreshEnabled(false)
                .setName(categoryId)
                .setSubtitle(categoryName)
                .build()
        // Uses add, not replace; both callers of showCategory first check that the container is
        // empty, so only one child gets added.
        childFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commit()
    }

    private fun showProductList() {
        val fragment = ProductListFragment.newInstance(categoryId, categoryName)
        childFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commit()
    }
}
