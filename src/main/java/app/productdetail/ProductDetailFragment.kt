/*
 * Shows one product's detail page as a RecyclerView list, wrapped in a layout that adds a toolbox
 * bar with favorite, share and cart badge views and a loading shimmer. Its data comes from an
 * externally assigned ProductDetailViewModel: onViewCreated observes that model's LiveData and
 * pushes each value into the adapter or the toolbox views. Triggers from selectedFilter are routed
 * by handleAction into scrolling, wish-list, standard and brand navigation. Sign-in round trips
 * use request codes 1 and 2 through onActivityResult, and pendingAction carries the wish-list
 * trigger across them. Visibility changes drive screen tracking, saving the viewed product and a
 * one-time favorite hint.
 */
package app.productdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.norvonor.lib.app.ResolvableLiveData
import com.facebook.shimmer.ShimmerFrameLayout
import com.sylatra.consumer.R
import com.sylatra.data.type.BrivinixBoxScheduleStatus
import com.sylatra.data.type.BrivinixBoxScheduleType
import com.sylatra.data.type.ProductType
import com.sylatra.others.tracking.TrackingType
import com.sylatra.presentation.activity.product.detail.toolbox.ProductDetailToolboxFragment
import com.sylatra.presentation.main.MainActivity
import com.sylatra.widgets.SwipeBackLayout
import com.sylatra.widgets.logDebug
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import eu.davidea.flexibleadapter.items.IFlexible
import app.ui.fragment.PagedListFragment
import app.brand.detail.BrandDetailFragment
import app.cancel.CancelScheduleDialog
import app.cart.AnalyticsEvents
import app.cart.CartUpdater
import app.communicator.FragmentCommunicator
import app.ext.reportError
import flexible.lifecycle.ResolvableObserver
import app.hint.HintHelper
import app.home.items.ProductGroupItem
import app.product.detail.CancelSchedulingItem
import app.product.detail.ProductGroupTitleItem
import app.product.detail.ProductTitleItem
import app.product.detail.StandardsItem
import app.logging.logMessage
import app.model2.ProductModel
import app.model2.ProductSmallModel
import app.prefs.LocalDataSource
import app.signin2.SignInMode
import app.signin2.SignInUpFragment
import app.singlelist.SingleListFragment
import app.trigger.CounterTriggerE
import app.trigger.Trigger
import app.trigger.TriggerLiveData
import app.trigger2.AddProductToWishList
import app.trigger2.OpenBrand
import app.trigger2.OpenStandard
import app.trigger2.OpenStandardDetail
import app.data.model.VariantInfo
import app.dialog3.WebFragment

/**
 * A paged list fragment that also acts as a swipe-back listener and a toolbox callback; the
 * parameterless overrides below answer those contracts from the view model and the fragment
 * arguments.
 */
class ProductDetailFragment : PagedListFragment(), SwipeBackLayout.SwipeListener,
    ProductDetailToolboxFragment.ToolboxCallback {

    /**
     * Contract the fragment reads all product data from and delegates actions to; an instance is
     * assigned to viewModel from outside, never built here.
     */
    interface ProductDetailViewModel {
        // Data
        fun getItemsLiveData(): LiveData<List<IFlexible<*>>>?
        fun variantInfos(): LiveData<List<VariantInfo>>?
        fun getBrandVariants(): LiveData<List<VariantInfo>>
        /**
         * Each related-variant stream is pushed into the group item returned by the matching
         * adapter getter below.
         */
        fun getRelatedVariants(): LiveData<List<VariantInfo>>
        fun getBuyToBuyVariants(): LiveData<List<VariantInfo>>
        fun getKeywordVariants(): LiveData<List<VariantInfo>>

        /**
         * These return the group items inside the main list; the fragment casts each one to
         * ProductGroupItem and skips the update when the cast fails.
         */
        fun getBrandAdapter(): eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>?
        fun getRelatedAdapter(): eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>?
        fun getBuyToBuyAdapter(): eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>?
        fun getKeywordAdapter(): eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>?

        val selectedFilter: TriggerLiveData
        /**
         * Shown as the toolbox title text.
         */
        fun getTitle(): LiveData<String>
        /**
         * The selected variant; it drives the cancel-scheduling footer and is passed to
         * notifySearchText.
         */
        fun getVariantId(): LiveData<String?>?
        fun getFavoriteState(): LiveData<Boolean>?
        fun getQuantity(): LiveData<Long>


        /**
         * A GIFT value hides the favorite button and suppresses the favorite hint.
         */
        fun getProductType(): LiveData<ProductType?>?
        fun getProductName(): LiveData<String?>?
        fun getSearchKeyword(): String?

        fun getProductInfo(): ProductInfo?
        // Navigation
        fun openUrl(url: String)

        // Utilities
        fun saveViewedProduct(sku: String, slug: String?)
        /**
         * Called directly when the user is logged in, or after sign-in returns with request code
         * 1.
         */
        fun toggleFavorite()

        // Events
        fun onVariantInfosChanged()
        /**
         * Receives the list position from the arguments and the three section titles loaded from
         * string resources.
         */
        fun trackScreen(
            fragment: Fragment,
            position: Int,
            fbbTitle: String,
            relatedTitle: String,
            brandTitle: String
        )

        /**
         * Receives the current variant id each time it changes to a non-null value.
         */
        fun notifySearchText(fragment: Fragment, text: String)

        /**
         * The cancel-schedule dialog is requested by registering its arguments with this
         * communicator.
         */
        fun getDialogState(): FragmentCommunicator?
        fun isLoggedIn(): Boolean

    }


    /**
     * Built on first access from whatever items the view model holds at that moment; later item
     * lists reach it through updateDataSet, so viewModel must be assigned before the adapter is
     * first read.
     */
    private val adapter3 by lazy { FlexibleAdapter<IFlexible<*>>(viewModel?.getItemsLiveData()?.value, this) }
    /**
     * The argument stored by newInstance; null when the fragment was created without it.
     */
    private val searchTextArg by lazy { arguments?.getString("SEARCH_TEXT") }

    /**
     * When null, onViewCreated returns before registering any observer, so the page stays on its
     * shimmer.
     */
    @JvmField
    var viewModel: ProductDetailViewModel? = null

    /**
     * Read only by presenterFlag.
     */
    @JvmField
    var productState: LocalDataSource? = null

    /**
     * Only read by isEndlessEnabled; nothing in this class sets it, so it stays false.
     */
    private var swipeEnabled = false

    /**
     * Scrolls so the item at pos ends up centred in the list; does nothing until
     * createLayoutManager has run.
     */
    fun scrollToPosition(pos: Int) {
        val manager = layoutManager ?: return
        val scroller = CenterSmoothScroller(requireContext())
        scroller.targetPosition = pos
        manager.startSmoothScroll(scroller)
    }

    /**
     * A smooth scroller that aligns the centre of the target view with the centre of the list
     * instead of an edge.
     */
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Returns box centre minus view centre, ignoring snapPreference; e.g. box 0..1000 and view
         * 1200..1400 give 500 - 1300 = -800, which moves the view's centre to 500.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

    /**
     * Attaches to the current list; the listener is dropped silently when there is no recycler
     * view yet.
     */
    fun registerScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView?.addOnScrollListener(listener)
    }

    /**
     * Same effect as registerScrollListener.
     */
    fun addScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView?.addOnScrollListener(listener)
    }

    /**
     * A click on the cancel-scheduling footer opens the cancel dialog and consumes the click;
     * every other item is handled by the base class.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        return if (adapter.getItem(position) == footer) {
            showSelectedVariant()
            true
        } else super.onItemClick(view, position)
    }

    /**
     * Reflects the value last passed to setUserVisibleHint.
     */
    override fun isVisibleToUser(): Boolean {
        return userVisibleHint
    }

    override fun getRelatedItems(): LiveData<List<VariantInfo>>? {
        return viewModel?.variantInfos()
    }

    /**
     * Reports true when there is no recycler view; otherwise asks whether the list can still move
     * toward its top (direction -1).
     */
    override fun canScrollUp(): Boolean {
        val recyclerView = recyclerView ?: return true
        return recyclerView.canScrollVertically(-1)
    }

    override fun getVariantId(): LiveData<String?>? {
        return viewModel?.getVariantId()
    }

    override fun getSearchText(): String? {
        return this.searchTextArg
    }

    /**
     * Reads the position stored by newInstance; throws when the fragment has no arguments, and
     * yields 0 when the key is absent.
     */
    override fun getPosition(): Int {
        return arguments?.getInt("POSITION")!!
    }

    /**
     * Exposes the lazily built adapter to the base class.
     */
    override val adapter: FlexibleAdapter<IFlexible<*>> get() {
        return adapter3
    }


    /**
     * Sets item spacing from the item's layout and its neighbours' layouts. The sizes form a
     * ladder built on dp4: doubleSpacing = 2, topSpacing = 3, horizontalSpacing = 4 and
     * bottomSpacing = 6 times dp4, while toolbarHeight comes from its own dimension; with dp4 = 4
     * px that gives 8, 12, 16 and 24 px.
     */
    override fun onItemOffsets(position: Int, viewType: Int, previousViewType: Int?, nextViewType: Int?, outRect: Rect?, parent: View?) {
        when (viewType) {
            R.layout.product_detail_title_item -> {
                outRect?.bottom = dp4
            }
            // The bottom gap is first chosen from the next item's type; the previous item's type
            // may then set the top or reset the bottom.
            R.layout.product_detail_full_line_item -> {
                if (nextViewType == R.layout.product_detail_nutritions_item
                        || nextViewType == R.layout.product_detail_standards_item
                        || nextViewType == R.layout.product_group_title_item) {
                    outRect?.bottom = toolbarHeight
                } else if (nextViewType == R.layout.product_detail_description_item) {
                    outRect?.bottom = horizontalSpacing
                } else if (nextViewType == R.layout.item_product_group) {
                    outRect?.bottom = horizontalSpacing
                } else {
                    outRect?.bottom = bottomSpacing
                }
                when (previousViewType) {
                    R.layout.brivinix_box_sub_item -> {
                        outRect?.top = topSpacing
                    }
                    R.layout.product_detail_description_item -> {
                        outRect?.top = 0
                    }
                    // Coming after a nutrition block, the bottom is reset to bottomSpacing
                    // regardless of the next-type choice above, and side insets are added only
                    // before the net-weight row.
                    R.layout.product_detail_nutritions_item -> {
                        outRect?.bottom = bottomSpacing
                        if (nextViewType == R.layout.activity_detail_nutrition_net_weight) {
                            outRect?.left = horizontalSpacing
                            outRect?.right = horizontalSpacing
                        }
                    }
                }
                // Between two brivinix box sub items, this overrides both the bottom and top spacing
                // set above.
                if (nextViewType == R.layout.brivinix_box_sub_item && previousViewType == R.layout.brivinix_box_sub_item) {
                    outRect?.bottom = doubleSpacing
                    outRect?.top = doubleSpacing
                }
            }
            // Description and variant blocks keep a smaller gap before a full-width line and the
            // toolbar-sized gap before anything else.
            R.layout.product_detail_description_item, R.layout.product_detail_variants_item -> {
                if (nextViewType == R.layout.product_detail_full_line_item) {
                    outRect?.bottom = horizontalSpacing
                } else {
                    outRect?.bottom = toolbarHeight
                }
            }
            R.layout.product_detail_nutritions_item, R.layout.product_detail_standards_item -> {
                outRect?.bottom = toolbarHeight
            }
            // Small product rows are padded on all four sides.
            R.layout.product_small_line_item -> {
                outRect?.bottom = doubleSpacing
                outRect?.top = doubleSpacing
                outRect?.left = horizontalSpacing
                outRect?.right = horizontalSpacing
            }
            R.layout.item_product_group -> {
                outRect?.bottom = bottomSpacing
            }
            // The add-to-list button leaves the toolbar-sized gap before a full-width line,
            // otherwise bottomSpacing, and is always inset horizontally.
            R.layout.product_detail_add_to_list_btn_item -> {
                if (nextViewType == R.layout.product_detail_full_line_item) {
                    outRect?.bottom = toolbarHeight
                } else outRect?.bottom = bottomSpacing
                outRect?.left = horizontalSpacing
                outRect?.right = horizontalSpacing
            }

            R.layout.product_detail_info_recycler_view_item -> {
                outRect?.bottom = horizontalSpacing
                outRect?.left = horizontalSpacing
                outRect?.right = horizontalSpacing
            }
            // Sub items only get spacing when a notice item follows them.
            R.layout.brivinix_box_sub_item -> {
                if (nextViewType == R.layout.product_detail_notice_item) {
                    outRect?.bottom = horizontalSpacing
                }
            }
            R.layout.product_group_title_item -> {
                // The group type lives on the item itself, so the adapter item is fetched by
                // position.
                val item = adapter.getItem(position)
                // Extra bottom spacing applies only to brivinix box and product combo group titles.
                if (item is ProductGroupTitleItem && (item.type == ProductGroupTitleItem.GroupType.BRIVINIX_BOX || item.type == ProductGroupTitleItem.GroupType.PRODUCT_COMBO))
                    outRect?.bottom = topSpacing
                outRect?.left = horizontalSpacing
                outRect?.right = horizontalSpacing
            }

        }

    }

    /**
     * A new manager inherits the previous one's scroll lock so a recreated list stays locked; on
     * the first call layoutManager is null, null != false is true, and scrolling starts enabled.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val manager = ToggleScrollLayoutManager(context, RecyclerView.VERTICAL, false)
        manager.isScrollEnabled = layoutManager?.isScrollEnabled != false
        layoutManager = manager
        return manager
    }

    /**
     * Also read by the touch listener and scrollRunnable, which toggle its isScrollEnabled.
     */
    private var layoutManager: ToggleScrollLayoutManager? = null

    /**
     * Opens a share chooser with the product name as title and a product link built from the SKU
     * as text, and logs a share event only when the page was reached with a non-empty search
     * keyword.
     */
    private fun shareProduct() {
        var keyword = viewModel?.getSearchKeyword()
        val title = viewModel?.getProductName()?.value
        val sku = viewModel?.getProductInfo()?.getSku()
        val link =  "https://store.example/%s".format("product/${sku}")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TITLE, title)
        intent.putExtra(Intent.EXTRA_TEXT, link)
        // A failure to start the chooser is reported through reportError and not rethrown, so the
        // analytics step below still runs.
        try {
            requireActivity().startActivity(Intent.createChooser(intent, title))
        } catch (e: Throwable) {
            reportError(e)
        }

        // This branch is from search keyword
        if (!keyword.isNullOrEmpty()) {
            AnalyticsEvents.logShareProduct(keyword, sku, title)
        }
    }

    /**
     * Request code 1 comes back from the favorite sign-in and toggles the favorite; code 2 comes
     * from the wish-list sign-in and replays the stored trigger. Any other result, or a non-OK
     * result, goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            viewModel?.toggleFavorite()
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // pendingAction is cleared before navigating so a later result cannot replay the same
            // trigger.
            val action = pendingAction
            if (action != null) {
                pendingAction = null
                openProductDetail(action.variantId, viewModel?.getProductInfo()?.getSlug(), action.recommendId)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The base class's list view is placed inside this fragment's own layout, and the shimmer runs
     * until a non-empty item list arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.product_detail_fragment, container, false)
        view.findViewById<FrameLayout>(R.id.recyclerViewHolder).addView(rootView)
        view.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
        return view
    }

    /**
     * Clearing the flag lets the next view track the screen again when the page becomes visible.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        visibleHintHandled = null
    }

    /**
     * The last quantity shown on the cart badge, used to decide whether a change should animate.
     */
    private var lastQuantity: Long? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so the first quantity delivered to a new view shows without the pop animation.
        lastQuantity = null
        // Background
        view.setBackgroundResource(R.color.white)

        // Toolbox
        view.findViewById<ImageView>(R.id.imgMenuToolbox).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.imgCart).visibility = View.VISIBLE

        view.findViewById<ImageView>(R.id.btnTopBarFavorite).setOnClickListener {
            onFavoriteClick()
        }

        view.findViewById<ImageView>(R.id.imgShareToolbox).setOnClickListener {
            shareProduct()
        }

        // Reenable scrolling when the parent is touched
        view.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN && layoutManager?.isScrollEnabled == false) {
                handler.removeCallbacks(scrollRunnable)
                scrollRunnable.run()
            }
            false
        }
        // The toolbox title visibility is re-evaluated on every scroll step and on each
        // scroll-state change.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                refreshRelatedTitle()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                refreshRelatedTitle()
            }
        })

        logDebug(ProductDetailFragment::class.java, "onViewCreated: $userVisibleHint")
        // Covers a page created while already visible; later visibility changes are tracked in
        // setUserVisibleHint.
        if (userVisibleHint) {
            viewModel?.trackScreen(this, getPosition(), buyWithTitle,
                    categoryTitle, brandTitle)
            saveProductView()
        }

        val currentViewModel = viewModel ?: return

        logMessage(message = "Search text = ${getSearchText()}")

        // handleAction returns false for triggers it does not recognise, and that becomes the
        // result of onChanged.
        observeResolvableLiveData("Trigger", currentViewModel.selectedFilter, object : ResolvableObserver<Trigger> {
            override fun getPriority(): Int = 3

            override fun onChanged(value: Trigger?): Boolean {
                return handleAction(value)
            }
        })

        // The list is replaced with every emission, even an empty one, but the shimmer is hidden
        // and sharing enabled only once items exist. The favorite hint is tried at most until
        // showFavoriteHint returns true, and never for GIFT products.
        observeLiveData("Items", currentViewModel.getItemsLiveData()) { items: List<IFlexible<*>>? ->
            if (items?.isNotEmpty() == true) {
                view.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
                view.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.GONE
                view.findViewById<ImageView>(R.id.imgShareToolbox).visibility = View.VISIBLE
            }
            adapter.updateDataSet(items)
            if (!tracked && userVisibleHint) {
                if (viewModel?.getProductType()?.value != ProductType.GIFT) {
                    if (HintHelper.showFavoriteHint(
                                    activity,
                                    this,
                                    view,
                                    viewModel?.selectedFilter
                            )) {
                        tracked = true
                    }
                }
            }
        }
        // Product detail
        observeLiveData("Variant Info", currentViewModel.variantInfos()) {
            viewModel?.onVariantInfosChanged()
            updateFooter()
        }

        // Each related group is refreshed in place inside its existing list item rather than by
        // rebuilding the list.
        observeLiveData("variantInfosBrand", currentViewModel.getBrandVariants()) {
            (viewModel?.getBrandAdapter() as? ProductGroupItem)?.updateProducts(it)
        }


        observeLiveData("variantInfosRelated", currentViewModel.getRelatedVariants()) {
            (viewModel?.getRelatedAdapter() as? ProductGroupItem)?.updateProducts(it)
        }

        observeLiveData("variantInfosRelatedByBuyToBuy", currentViewModel.getBuyToBuyVariants()) {
            (viewModel?.getBuyToBuyAdapter() as? ProductGroupItem)?.updateProducts(it)
        }

        observeLiveData("variantInfosRelatedByKeyWord", currentViewModel.getKeywordVariants()) {
            (viewModel?.getKeywordAdapter() as? ProductGroupItem)?.updateProducts(it)
        }


        observeLiveData("Title", currentViewModel.getTitle()) {
            getView()?.findViewById<TextView>(R.id.textToolbox)?.text = it
        }

        // A null favorite state is shown as not favorite.
        observeLiveData("Favorite", currentViewModel.getFavoriteState()) {
            updateFavoriteIcon(it == true)
        }

        // Null ids skip the search-text notification but still re-evaluate the footer.
        observeLiveData("Variant Id", currentViewModel.getVariantId()) {
            if (it != null) {
                viewModel?.notifySearchText(this, it)
            }
            updateFooter()
        }

        observeLiveData("Quantity", currentViewModel.getQuantity()) {
            updateQuantityBadge(it)
        }


        // Only GIFT hides the favorite button; any other value, including null, shows it.
        observeLiveData("productType", currentViewModel.getProductType()) { productType ->
            val imgHeart = getView()?.findViewById<ImageView>(R.id.btnTopBarFavorite)
            if (productType == ProductType.GIFT)
                imgHeart?.visibility = View.GONE
            else imgHeart?.visibility = View.VISIBLE
        }

    }

    /**
     * Logged-out users are sent to sign-up with request code 1, and the toggle happens in
     * onActivityResult.
     */
    private fun onFavoriteClick() {
        if (viewModel?.isLoggedIn() == true) {
            viewModel?.toggleFavorite()
        } else {
            SignInUpFragment.startFromFragment(this, "product detail", SignInMode.SIGN_UP, 1)
        }
    }

    /**
     * The wish-list trigger waiting for sign-in to finish; onActivityResult consumes it for
     * request code 2.
     */
    private var pendingAction: AddProductToWishList? = null

    /**
     * Performs the action for a trigger and returns true, or returns false for any trigger type
     * not listed.
     */
    private fun handleAction(selectedFilter: Trigger?): Boolean {
        when (selectedFilter) {
            // Scrolls to the first StandardsItem; when none is in the list nothing scrolls, but
            // the trigger still counts as handled.
            CounterTriggerE -> {
                val index = adapter.currentItems.indexOfFirst { it is StandardsItem }
                if (index >= 0) {
                    recyclerView?.smoothScrollToPosition(index)
                }
            }
            is AddProductToWishList -> {
                if (viewModel?.isLoggedIn() == true) {
                    pendingAction = selectedFilter
                    openProductDetail(selectedFilter.variantId, viewModel?.getProductInfo()?.getSlug(),
                            selectedFilter.recommendId)
                } else {
                    pendingAction = selectedFilter
                    SignInUpFragment.startFromFragment(this, "product detail", SignInMode.SIGN_UP, 2)
                }
            }
            is OpenStandard -> {
                // The standard's id is passed as the URL argument.
                viewModel?.openUrl(selectedFilter.standardId)
            }
            is OpenStandardDetail -> {
                val standard = selectedFilter.standard
                WebFragment.openWebFragment(this,
                        standard.getId(),
                        standard.getName(),
                        TrackingType.Screen.standard_detail
                )
            }
            is OpenBrand -> {
                BrandDetailFragment.startDetail(context, selectedFilter.bandId)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * A single footer instance, so the contains checks in updateFooter find the same object that
     * was added.
     */
    private val footer by lazy { CancelSchedulingItem() }

    /**
     * Shows the cancel-scheduling footer only when the product is a favorite and the selected
     * variant's schedule is REPEAT with status SCHEDULING; otherwise removes it. The contains
     * checks keep it from being added or removed twice.
     */
    private fun updateFooter() {
        val variants = viewModel?.variantInfos()?.value
        val selectedVariant = viewModel?.getVariantId()?.value
        val variant = variants?.find {
            it?.stockInfo?.variantId == selectedVariant
        }
        val schedule = variant?.scheduleInfo
        if (viewModel?.getProductInfo()?.isFavorite() == true && schedule?.type == BrivinixBoxScheduleType.REPEAT && schedule.status == BrivinixBoxScheduleStatus.SCHEDULING) {
            if (!adapter.scrollableFooters.contains(footer))
                adapter.addScrollableFooter(footer)
        } else if (adapter.scrollableFooters.contains(footer)) {
            adapter.removeScrollableFooter(footer)
        }
    }


    /**
     * Runs scrollRunnable on the main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set once the favorite hint has been shown, so later item updates and visibility changes skip
     * it.
     */
    private var tracked = false

    /**
     * Null or false until the screen is tracked for the current view; onDestroyView resets it to
     * null.
     */
    private var visibleHintHandled: Boolean? = null

    /**
     * A linear layout manager whose scrolling in both directions can be switched off through
     * isScrollEnabled.
     */
    private class ToggleScrollLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : SmoothScrollLinearLayoutManager(context, orientation, reverseLayout) {

        var isScrollEnabled = true
        override fun canScrollHorizontally(): Boolean {
            return isScrollEnabled && super.canScrollHorizontally()
        }

        override fun canScrollVertically(): Boolean {
            return isScrollEnabled && super.canScrollVertically()
        }
    }

    /**
     * Unlocks scrolling; both the delayed post and the touch listener run this same instance, so
     * removeCallbacks can cancel the pending one.
     */
    private val scrollRunnable by lazy { Runnable { layoutManager?.isScrollEnabled = true } }


    /**
     * Endless loading follows swipeEnabled.
     */
    override fun isEndlessEnabled(): Boolean {
        return swipeEnabled
    }

    /**
     * On becoming visible, the screen is tracked once per view while the viewed product is saved
     * on every show. The favorite hint is also tried here, but only once items are loaded, a view
     * exists and the product is not a GIFT.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (visibleHintHandled != true) {
                viewModel?.trackScreen(this, getPosition(), buyWithTitle,
                        categoryTitle, brandTitle)
                visibleHintHandled = true
            }
            saveProductView()
        }
        if (isVisibleToUser && userVisibleHint != isVisibleToUser) {
            val manager = layoutManager
            manager?.isScrollEnabled = false
            handler.removeCallbacks(scrollRunnable)
            handler.postDelayed(scrollRunnable, 1000)
        }
        if (isVisibleToUser && !tracked) {
            if (viewModel?.getProductType()?.value != ProductType.GIFT) {
                if (viewModel?.getItemsLiveData()?.value?.isNotEmpty() == true) {
                    val view = view
                    if (view != null) {
                        if (HintHelper.showFavoriteHint(
                                        activity,
                                        this,
                                        view,
                                        viewModel?.selectedFilter
                                )) {
                            tracked = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps the filled or empty heart drawable and tints it red or black to match.
     */
    private fun updateFavoriteIcon(liked: Boolean) {
        val view = view ?: return
        val imgLike = view.findViewById<ImageView>(R.id.btnTopBarFavorite)
        imgLike.setImageResource(
                if (liked) R.drawable.ic_product_favorite
                else R.drawable.ic_product_unfavorite
        )
        view.findViewById<ImageView>(R.id.btnTopBarFavorite)
                .setColorFilter(ContextCompat.getColor(view.context, if (liked) R.color.red else R.color.black))
    }

    /**
     * Shows the cart count, capping the text at "99+", and hides the badge for null or
     * non-positive values. It pops only when a previous value existed and differs; e.g. 5 then 120
     * shows "99+" with the animation, while the first value after view creation shows without it.
     */
    private fun updateQuantityBadge(quantity: Long?) {
        val view = view ?: return
        val c = context
        val animPop = if (lastQuantity != null &&
                lastQuantity != quantity && c != null) {
            MainActivity.createAnimation(c)
        } else null
        // Stored even when the badge is hidden, so a later rise from 0 animates.
        lastQuantity = quantity
        if (quantity != null && quantity > 0) {
            view.findViewById<TextView>(R.id.tvBadgeCart).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvBadgeCart).text =
                    if (quantity > 99) "99+" else quantity.toString()
            animPop?.let { view.findViewById<TextView>(R.id.tvBadgeCart).startAnimation(it) }
        } else {
            view.findViewById<TextView>(R.id.tvBadgeCart).visibility = View.GONE
        }
    }

    /**
     * Records the product as viewed; skipped when there is no product info to take a SKU from.
     */
    private fun saveProductView() {

        val sku = viewModel?.getProductInfo()?.getSku()
        val slug = viewModel?.getProductInfo()?.getSlug()
        if (sku != null) {
            viewModel?.saveViewedProduct(sku, slug)
        }
    }

    private val buyWithTitle by lazy { getString(R.string.detail_product_frequently_bought_with_title) }

    private val categoryTitle by lazy { getString(R.string.detail_product_same_category_title) }

    private val brandTitle by lazy { getString(R.string.detail_product_same_brand_title) }
    private val toolbarHeight by lazy { resources.getDimension(R.dimen.dp_18).toInt() }
    /**
     * 4 + 2 = 6 units of dp4.
     */
    private val bottomSpacing by lazy { horizontalSpacing + doubleSpacing }
    /**
     * 3 + 1 = 4 units of dp4.
     */
    private val horizontalSpacing by lazy { topSpacing + dp4 }
    /**
     * 2 + 1 = 3 units of dp4.
     */
    private val topSpacing by lazy { doubleSpacing + dp4 }
    private val doubleSpacing by lazy { dp4 * 2 }
    private val dp4 by lazy { resources.getDimension(R.dimen.dp_4).toInt() }


    /**
     * Opens the product list for a variant, or does nothing when the variant id is null.
     */
    private fun openProductDetail(variantId: String?, slug: String?, recommendId: String?) {
        SingleListFragment.launch(this, variantId ?: return, recommendId, slug)
    }

    private val presenterFlag by lazy { productState?.hasNoTutorial() }

    /**
     * Shows the toolbox title bar once the product title item has scrolled out, or its reference
     * point has risen above the bottom of the title text, and hides it again once that point is
     * back below. It needs a non-empty list whose first item is a ProductTitleItem.
     */
    private fun refreshRelatedTitle() {
        val view = view ?: return
        val sectionAdapter = viewModel?.getItemsLiveData()?.value
        if (sectionAdapter?.isNotEmpty() != true) return
        val titleHolder = sectionAdapter[0] as? ProductTitleItem ?: return
        val titleViewHolder = titleHolder.findBoundView()
        view.findViewById<TextView>(R.id.textToolbox).isAllCaps = false
        // No bound view for the title item means it is off screen, so the bar is shown.
        if (view.findViewById<TextView>(R.id.textToolbox).visibility != View.VISIBLE && titleViewHolder == null) {
            view.findViewById<View>(R.id.backToolbox).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.textToolbox).visibility = View.VISIBLE
        } else if (view.findViewById<TextView>(R.id.textToolbox).visibility != View.VISIBLE && titleViewHolder != null
                && getRelatedTopY(titleViewHolder) < view.findViewById<TextView>(R.id.textToolbox).bottom) {
            view.findViewById<View>(R.id.backToolbox).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.textToolbox).visibility = View.VISIBLE
        } else if (view.findViewById<TextView>(R.id.textToolbox).visibility == View.VISIBLE && titleViewHolder != null
                && getRelatedTopY(titleViewHolder) >= view.findViewById<TextView>(R.id.textToolbox).bottom) {
            view.findViewById<View>(R.id.backToolbox).visibility = View.GONE
            view.findViewById<TextView>(R.id.textToolbox).visibility = View.INVISIBLE
        }
    }

    /**
     * Returns the on-screen Y of the first title sub-view that is visible with a non-zero height,
     * checked in order cart layout, progress view, divider, with the title text as fallback.
     */
    private fun getRelatedTopY(titleViewHolder: View): Int {
        val position = intArrayOf(0, 0)
        if (titleViewHolder.findViewById<ConstraintLayout>(R.id.cartLayout).visibility == View.VISIBLE
                && titleViewHolder.findViewById<ConstraintLayout>(R.id.cartLayout).height > 0) {
            titleViewHolder.findViewById<ConstraintLayout>(R.id.cartLayout).getLocationInWindow(position)
        } else if (titleViewHolder.findViewById<RecyclerView>(R.id.progressBar).visibility == View.VISIBLE
                && titleViewHolder.findViewById<RecyclerView>(R.id.progressBar).height > 0) {
            titleViewHolder.findViewById<RecyclerView>(R.id.progressBar).getLocationInWindow(position)
        } else if (titleViewHolder.findViewById<TextView>(R.id.viewDivider).visibility == View.VISIBLE
                && titleViewHolder.findViewById<TextView>(R.id.viewDivider).height > 0) {
            titleViewHolder.findViewById<TextView>(R.id.viewDivider).getLocationInWindow(position)
        } else {
            titleViewHolder.findViewById<TextView>(R.id.textTitle).getLocationInWindow(position)
        }
        // getLocationInWindow fills [x, y]; only y is compared against the toolbox bottom.
        return position[1]
    }


    /**
     * Looks up product info by list position and exposes a resolvable stream of cart update
     * results.
     */
    interface ResultSource {
        fun getItemAt(position: Int): ProductInfo?
        fun getResultLiveData(): ResolvableLiveData<CartUpdater.UpdateResult>?
    }

    /**
     * Product data behind the page; this class reads only the slug, the SKU and the favorite flag.
     */
    interface ProductInfo {
        fun getSlug(): String?
        fun setSku(sku: String?)
        fun setBrand(name: String?)
        fun setVariants(values: List<ProductSmallModel>?)
        fun isFavorite(): Boolean
        fun setImage(image: String?)
        fun getImage(): ProductModel?
        fun getName(): String?
        fun getVariants(): List<ProductSmallModel?>?
        fun setDefaultVariant(variant: ProductModel?)
        fun setVariantList(productVariants: List<ProductSmallModel>?)
        fun getBrandName(): String?
        fun getVariantList(): List<ProductSmallModel?>?
        fun getSku(): String
        var productsCategory: List<ProductSmallModel>?
    }

    /**
     * Opens the cancel-schedule dialog for the selected variant's schedule, stopping quietly when
     * the variants, the selected id, the matching variant or its schedule is missing.
     */
    private fun showSelectedVariant() {
        val variants = viewModel?.variantInfos()?.value ?: return
        val selectedId = getVariantId()?.value ?: return
        val variantItem = variants.find { it?.stockInfo?.variantId == selectedId } ?: return
        val scheduleInfo = variantItem.scheduleInfo ?: return
        val scheduleId = scheduleInfo.id
        val selected: Boolean? = scheduleInfo.selected
        // Falls back to an empty SKU when no product info is present.
        val sku = viewModel?.getProductInfo()?.getSku() ?: ""
        // The last argument is true when the schedule is not marked selected, including when that
        // flag is null.
        viewModel?.getDialogState()?.register(
                CancelScheduleDialog.createArgs(
                        scheduleId,
                        sku, selectedId, selected != true)
        )
    }


    companion object {
        /**
         * Creates the fragment with its list position and optional search text in the arguments;
         * getPosition and searchTextArg read them back under the same keys.
         */
        fun newInstance(pos: Int, searchText: String?): ProductDetailFragment {
            val bundle = Bundle()
            bundle.putInt("POSITION", pos)
            bundle.putString("SEARCH_TEXT", searchText)
            val fragment = ProductDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
