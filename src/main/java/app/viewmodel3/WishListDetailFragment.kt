/*
 * Shows one wish list as a scrolling list under a header that collapses into the toolbar, with
 * endless paging, an edit mode for marking and removing items, and menu actions that delete all
 * items or the whole list. The arguments supply the group id, title, description and count. The
 * view model supplies the initial items, further pages, loading flags, menu button clicks,
 * triggers and variant info, which onViewCreated wires to handlers through LiveData. Rows are
 * FavoriteItem wrappers in a FlexibleAdapter. The view model's EditState decides, through
 * updateButtons, how the toolbar buttons look and whether tapping a row toggles its mark or opens
 * product detail. Leaving edit mode removes the marked rows from both the view model and the
 * adapter, and cart results are observed only between onResume and onPause.
 */
package app.viewmodel3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.AnalyticsEvents
import app.cart.CartViewModel
import app.cart.CartUpdater
import com.sylatra.consumer.R.id.actionButton
import com.sylatra.consumer.R.id.backButton
import com.sylatra.consumer.R.id.editButton
import com.sylatra.consumer.R.id.headerTitle
import com.sylatra.consumer.R.id.itemsRecyclerView
import com.sylatra.consumer.R.id.optionsButton
import com.sylatra.consumer.R.id.toolbarBackground
import com.sylatra.consumer.R.id.toolbarTitle
import app.core.base.BackStackActivity
import app.data.model.VariantReferenceInfo
import app.di.TabListFragment
import app.di2.InjectingFragment
import app.favorites.FavoriteItem
import app.favorites.WishListHeaderItem
import app.home.items.ActionListener
import eu.davidea.flexibleadapter.items.IFlexible
import app.progress2.ProgressItem
import app.progress.ProgressDialogFragment
import app.query.GetWishListItemsQuery
import app.sheet.SelectionBottomSheet
import app.sheet.SelectionViewModel
import app.trigger.Trigger
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetailInCart
import cart.CartFragment
import com.norvonor.lib.app.ResolvableLiveData
import flexible.lifecycle.ResolvableObserver
import com.sylatra.consumer.R
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import com.sylatra.presentation.you.YouActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter.EndlessScrollListener
import com.norvonor.lib.app.ResultObserver
import wishlist.AddYourFragment
import app.favorite.AdapterState

class WishListDetailFragment : InjectingFragment(), EndlessScrollListener {
    /**
     * A public field assigned from outside the class; every use guards for null, so the screen
     * renders without it but loads nothing.
     */
    @JvmField
    var viewModel: WishListDetailViewModel? = null
    @JvmField
    var navigator: CartViewModel? = null
    /**
     * Assigned in onViewCreated; before that, every method that touches the list does nothing.
     */
    private var adapter: FlexibleAdapter<IFlexible<*>>? = null

    /**
     * Read once and cached, whereas title, description and childCount are read from the arguments
     * on each access. childCount is null only when there is no Bundle, since a missing int key
     * reads as 0.
     */
    private val groupId by lazy { arguments?.getString(GROUP_ID) }
    private val title: String?
        get() = arguments?.getString(TITLE)
    private val description: String?
        get() = arguments?.getString(DESCRIPTION)
    private val childCount: Int?
        get() = arguments?.getInt(CHILD_COUNT)
    /**
     * Built once from the arguments; later edits arrive through onCoordinatorResult with request
     * code 10 and replace the title and subtitle in place.
     */
    private val headerItem by lazy {
        WishListHeaderItem().apply {
            this.title = this@WishListDetailFragment.title
            this.subtitle = this@WishListDetailFragment.description
        }
    }
    /**
     * Footer row that the adapter shows while a page is loading.
     */
    private val loadMoreListener by lazy { ProgressItem() }
    private val topBarHeight by lazy { resources.getDimension(R.dimen.common_top_bar_height).toInt() }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Passes false, so a delayed refresh restyles the buttons but never removes marked rows.
     */
    private val refreshRunnable by lazy {
        Runnable {
            updateButtons(false)
        }
    }
    /**
     * Held in a field so that onDestroyView can detach the same instance; it rechecks title
     * visibility on every state change and scroll step.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            updateTitleVisibility()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateTitleVisibility()
        }
    }

    // Deletes the items marked in edit mode from the view model and the adapter.
    private fun removeMarkedItems() {
        // Pairs each marked FavoriteItem's adapter position with its wish-list item; all other row
        // types are skipped.
        val itemsToRemove = adapter?.currentItems?.mapIndexedNotNull { index, item ->
            when (item) {
                is FavoriteItem -> {
                    if (item.isFavorite) {
                        Pair(index, item.item)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
        viewModel?.let { vm ->
            vm.setItems(itemsToRemove?.map { it.second } ?: emptyList())
            // The view model is updated before the adapter rows go. Example: totalCount 10 with 3
            // marked rows gives a child count of 7.
            vm.setChildCount(vm.totalCount - (itemsToRemove?.size ?: 0))
        }
        adapter?.removeItems(itemsToRemove?.map { it.first } ?: emptyList())
    }

    private fun showOptionsDialog() {
        SelectionBottomSheet().show(childFragmentManager, AddYourFragment::class.java.simpleName)
    }

    private fun onItemClicked(item: FavoriteItem) {
        // Both the product and the variant must be available; a null flag counts as unavailable.
        if (item.item.productVariant?.product?.available == true && item.item.productVariant?.available == true) {
            if (viewModel?.state == EditState.EDIT) {
                item.isFavorite = !item.isFavorite
            } else {
                // The let block runs even for a null product, so the id check below is what stops
                // navigation.
                item.item.productVariant?.product.let { product ->
                    val productId = product?.id
                    if (productId != null) {
                        AnalyticsEvents.instance.logViewProduct(productId, product?.name)
                        // Opens product detail with a one-element id list at index 0.
                        communicator?.register(
                            ProductDetailActivity.createIntent(
                                0,
                                listOf(productId),
                                listOf(null)
                            )
                        )
                    }
                }
            }
        } else {
            // Unavailable rows are removed on tap in either mode. The count drops by one, and the
            // adapter row is removed only if it is still found at a position of 0 or more.
            viewModel?.let {
                it.removeItems(item.item)
                it.setChildCount(it.totalCount - 1)
            }
            adapter?.apply {
                val globalPosition = getGlobalPositionOf(item)
                if (globalPosition >= 0) {
                    removeItem(globalPosition)
                }
            }
        }
    }

    private fun toggleEditMode() {
        viewModel?.apply {
            // Flips between NONE and EDIT; updateButtons(true) then removes the marked rows when
            // leaving EDIT.
            state = if (state == EditState.NONE) EditState.EDIT else EditState.NONE
        }
        updateButtons(true)
    }

    /**
     * Opens the cart at the first updated item with a positive availableQuantity and returns true;
     * a null or empty result, or quantities that are all null or 0, return false. The Boolean is
     * what the selection observer returns.
     */
    private fun hasSelectedQuantities(value: CartUpdater.UpdateResult?): Boolean {
        value?.value?.let {
            it.forEach { (item, _) ->
                if ((item.availableQuantity ?: 0L) > 0L) {
                    CartFragment.startCart(context)
                    return true
                }
            }
        }
        return false
    }

    private fun handleMenuAction(id: Int) {
        when (id) {
            // Both delete actions show a progress dialog and hide it in the callback. That
            // callback receives null on success and a Throwable on failure.
            R.id.dialog_btn_delete_all_items -> {
                ProgressDialogFragment.show(activity)
                viewModel?.deleteAll {
                    ProgressDialogFragment.hide(activity)
                    if (it != null) {
                        handleError(it)
                    } else {
                        viewModel?.setChildCount(0)
                        // On success the child count is reset to 0 and the adapter's data set is
                        // cleared.
                        adapter?.updateDataSet(null)
                    }
                }
            }
            R.id.dialog_btn_delete_list -> {
                ProgressDialogFragment.show(activity)
                viewModel?.deleteList {
                    ProgressDialogFragment.hide(activity)
                    if (it != null) {
                        handleError(it)
                    } else {
                        // After the whole list is deleted, the screen moves to the wish-list tab
                        // instead of staying on an empty list.
                        TabListFragment.launchFromFragment(this, TabListFragment.TabId.WishList)
                    }
                }
            }
        }
    }

    private fun onBackButtonClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onActionClick(view: View) {
        onMenuClicked()
    }

    private fun onEditButtonClick(view: View) {
        toggleEditMode()
    }

    private fun onShowOptionsClick(view: View) {
        showOptionsDialog()
    }

    private fun onMoreItemsLoaded(moreItems: List<GetWishListItemsQuery.WishListItem>?) {
        // A null page is ignored. An empty page becomes null through buildItems, which ends the
        // load without adding rows.
        if (moreItems != null) {
            val ids = ArrayList<String>()
            adapter?.onLoadMoreComplete(buildItems(moreItems, ids))
            // Restyles the buttons because new rows may include the first in-stock item.
            updateButtons(false)
            // ids is filled by buildItems before it is passed on, in the order of the loaded
            // items.
            viewModel?.setItemIds(ids)
            viewModel?.notifyLoadComplete()
        }
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // A null value leaves the progress dialog as it is.
        if (loading == true) {
            ProgressDialogFragment.show(activity)
        } else if (loading == false) {
            ProgressDialogFragment.hide(activity)
        }
    }

    private fun onButtonClicked(id: Int?) {
        if (id != null) {
            // refreshData runs right after handleMenuAction, without waiting for the delete
            // callbacks. An id other than the two delete ids only triggers the refresh.
            handleMenuAction(id)
            viewModel?.refreshData()
        }
    }

    private fun onVariantInfoChanged(variants: List<VariantReferenceInfo>?) {
        assignVariantInfo(variants)
    }

    private fun onRemoveRequested(trigger: Trigger?): Boolean {
        // Any OpenProductDetailInCart trigger is reported as handled, even when its item is not a
        // FavoriteItem; every other trigger returns false.
        when (trigger) {
            is OpenProductDetailInCart -> {
                (trigger.item as? FavoriteItem)?.let {
                    onItemClicked(it)
                }
                return true
            }
        }
        return false
    }

    private fun updateButtons(refreshUi: Boolean) {
        // Needs both the view and the context; without either, nothing changes, not even the row
        // states.
        view?.let { view ->
            context?.let { context ->
                if (viewModel?.state == EditState.EDIT) {
                    // In edit mode the options and action buttons show with the edit-list styling.
                    // The edit button's visibility is not touched here, so it keeps whatever state
                    // it had.
                    view.findViewById<TextView>(actionButton).visibility = VISIBLE
                    view.findViewById<ImageView>(optionsButton).visibility = VISIBLE
                    view.findViewById<TextView>(actionButton).setTextColor(ContextCompat.getColor(context, R.color.green))
                    view.findViewById<TextView>(actionButton).setBackgroundResource(R.drawable.bg_btn_add_to_list)
                    view.findViewById<TextView>(actionButton).setText(R.string.for_you_edit_list_text)
                    view.findViewById<TextView>(editButton).setText(R.string.for_you_done_title)
                } else {
                    if (refreshUi) {
                        // Marked rows are removed before the in-stock scan, so removed rows cannot
                        // keep the buy button visible.
                        removeMarkedItems()
                    }
                    view.findViewById<ImageView>(optionsButton).visibility = GONE
                    val itemToBuy = adapter?.currentItems?.firstOrNull {
                        it is FavoriteItem && it.isInStock
                    }
                    // The buy button shows only when at least one FavoriteItem is in stock.
                    view.findViewById<TextView>(actionButton).visibility = if (itemToBuy != null) VISIBLE else GONE
                    view.findViewById<TextView>(actionButton).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                    view.findViewById<TextView>(actionButton).setBackgroundResource(
                        R.drawable.bg_group_bottom_btn
                    )
                    view.findViewById<TextView>(actionButton).setText(
                        R.string.for_you_buy_this_list_text
                    )
                    view.findViewById<TextView>(editButton).setText(R.string.for_you_edit_nav_title)
                    view.findViewById<TextView>(editButton).visibility = VISIBLE
                }
                // Pushes the current EditState into every FavoriteItem and redraws it, with NONE
                // when there is no view model.
                adapter?.currentItems?.forEach {
                    (it as? FavoriteItem)?.apply {
                        status = viewModel?.state ?: EditState.NONE
                        refresh()
                    }
                }
            }
        }
    }

    private fun assignVariantInfo(variants: List<VariantReferenceInfo>?) {
        // Matches by variant id. Rows with no matching entry, or a null list, get null
        // productData, which overwrites any earlier value.
        adapter?.currentItems?.forEach { item ->
            (item as? FavoriteItem)?.apply {
                this.productData =
                    variants?.firstOrNull { it.reference?.value == this.item.productVariant?.id }?.value
            }
        }
    }

    /**
     * Returns null for a null or empty list. It also appends each variant id to ids as a side
     * effect; an item without a variant id is skipped in ids but still becomes a row.
     */
    private fun buildItems(
        moreItems: List<GetWishListItemsQuery.WishListItem>?,
        ids: ArrayList<String>
    ): MutableList<IFlexible<*>>? {
        val newItems = moreItems?.let { items ->
            if (items.isNotEmpty()) {
                mutableListOf<IFlexible<*>>().apply {
                    items.forEach { item ->
                        item.productVariant?.id?.let {
                            ids.add(it)
                        }
                        // productData is taken from the variant info already loaded, so rows built
                        // before that info arrives start with null and are filled in later by
                        // assignVariantInfo.
                        val newItem = FavoriteItem(item, viewModel?.priceProvider, viewModel)
                        newItem.productData =
                            viewModel?.variantInfoList?.value?.firstOrNull {
                                it.reference?.value == newItem.item.productVariant?.id
                            }?.value
                        add(newItem)
                    }
                }
            } else {
                null
            }
        }
        return newItems
    }

    // Shows the top bar title once the header title scrolls behind the top bar, hides it again otherwise.
    private fun updateTitleVisibility() {
        val headerView = headerItem.getItemView()
        val titleView = headerView?.findViewById<TextView>(headerTitle)
        // The title's position is its top plus the header's top, compared with half the bar
        // height. Example: a bar of 112 px gives a threshold of 56, so a title at 40 shows the
        // toolbar title. An unbound header, where titleView is null, also shows it. The visibility
        // checks make each branch act only on a change.
        if ((titleView == null || titleView.top + (headerView?.top ?: 0) < topBarHeight / 2)
            && view?.findViewById<View>(toolbarBackground)?.visibility != VISIBLE) {
            view?.findViewById<View>(toolbarBackground)?.visibility = VISIBLE
            view?.findViewById<TextView>(toolbarTitle)?.visibility = VISIBLE
        } else if (titleView != null && titleView.top + (headerView?.top ?: 0) >= topBarHeight / 2
            && view?.findViewById<View>(toolbarBackground)?.visibility == VISIBLE) {
            view?.findViewById<View>(toolbarBackground)?.visibility = GONE
            view?.findViewById<TextView>(toolbarTitle)?.visibility = GONE
        }
    }

    private fun onMenuClicked() {
        (adapter?.currentItems?.size ?: 0).let {
            // When not editing and the adapter holds more than one row, this confirms the
            // selection. Otherwise it opens AddYourFragment with the current header text, which
            // may already reflect a result with code 10.
            if (viewModel?.state != EditState.EDIT && it > 1) {
                viewModel?.confirmSelection()
            } else {
                AddYourFragment.newInstance(
                    this,
                    groupId,
                    headerItem.title?.toString(),
                    headerItem.subtitle?.toString(),
                    childCount
                )
            }
        }
    }

    /**
     * A new observer is created on each onResume, tagged with request code 5.
     */
    private fun createChangeListener() = object : ResultObserver<CartUpdater.UpdateResult> {
        override fun getRequestCode() = 5
        override fun onChanged(value: CartUpdater.UpdateResult?) = hasSelectedQuantities(value)
    }

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        // Without a view model, the load is completed with null so the footer does not stay.
        viewModel?.loadMore() ?: adapter?.onLoadMoreComplete(null)
    }

    override fun noMoreLoad(newItemsSize: Int) {
    }

    fun scheduleRefresh() {
        // Debounces the refresh: removing the pending runnable before posting it merges calls made
        // within 200 ms. Example: three calls 50 ms apart run updateButtons once, 200 ms after the
        // last call.
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, 200)
    }

    override fun onCoordinatorResult(requestCode: Int, resultCode: Int, data: Any?) {
        when (requestCode) {
            // Expects a Pair of two CharSequences; any other shape is ignored. The new text
            // updates the header row and the toolbar title.
            10 -> {
                (data as? Pair<*, *>)?.let {
                    val first = it.first
                    val second = it.second
                    if (first is CharSequence && second is CharSequence) {
                        headerItem.title = first
                        headerItem.subtitle = second
                        headerItem.onRefresh()
                        view?.findViewById<TextView>(toolbarTitle)?.let { title ->
                            title.text = headerItem.title
                        }
                    }
                }
            }
            else -> super.onCoordinatorResult(requestCode, resultCode, data)
        }
    }

    /**
     * Returns the single request code that onCoordinatorResult handles itself.
     */
    override fun getPendingIds() = listOf(10)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.wish_list_detail_fragment, container, false)
    }

    override fun onDestroyView() {
        view?.apply {
            findViewById<ImageView>(backButton).setOnClickListener(null)
            findViewById<TextView>(actionButton).setOnClickListener(null)
            findViewById<TextView>(editButton).setOnClickListener(null)
            // The scroll listener outlives the view as a field, so it is detached here before the
            // view goes.
            findViewById<RecyclerView>(itemsRecyclerView).removeOnScrollListener(scrollListener)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Paired with onResume, so cart results only navigate while the screen is in front.
        viewModel?.selectionLiveData?.removeObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each row that is an ActionListener refreshes before the selection observer is attached
        // again.
        adapter?.currentItems?.forEach {
            (it as? ActionListener)?.onRefresh()
        }
        viewModel?.selectionLiveData?.observe(this, createChangeListener())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rootView = this.view ?: return
        val context = this.context ?: return

        val ids = ArrayList<String>()
        // The initial items go through buildItems, which fills ids before setItemIds is called
        // inside apply. The page size falls back to 0 without a view model.
        val adapter = FlexibleAdapter(buildItems(viewModel?.initialItems, ids), this).apply {
            this@WishListDetailFragment.viewModel?.setItemIds(ids)
            addScrollableHeader(headerItem)
            setEndlessScrollListener(this@WishListDetailFragment, loadMoreListener)
            setEndlessPageSize(this@WishListDetailFragment.viewModel?.pageSize ?: 0)
            setLoadingMoreAtStartUp(true)
        }
        rootView.apply {
            findViewById<ImageView>(backButton).setOnClickListener { onBackButtonClick(it) }
            findViewById<TextView>(actionButton).setOnClickListener { onActionClick(it) }
            findViewById<TextView>(editButton).setOnClickListener { onEditButtonClick(it) }
            findViewById<ImageView>(optionsButton).setOnClickListener { onShowOptionsClick(it) }
            findViewById<RecyclerView>(itemsRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(itemsRecyclerView).adapter = adapter
            findViewById<RecyclerView>(itemsRecyclerView).setHasFixedSize(true)
            findViewById<RecyclerView>(itemsRecyclerView).addOnScrollListener(scrollListener)
            findViewById<TextView>(toolbarTitle)?.text = headerItem.title
        }
        // Must be assigned before updateButtons and updateTitleVisibility, since both read this
        // field.
        this.adapter = adapter
        updateButtons(false)
        updateTitleVisibility()

        viewModel?.apply {
            // The group id and count are set before the observers and the first loadMore; a
            // missing count becomes 0.
            setGroupId(groupId)
            setChildCount(this@WishListDetailFragment.childCount ?: 0)
            observeLiveData("moreItems", moreItems) { onMoreItemsLoaded(it) }
            observeLiveData("loading", loading) { onLoadingChanged(it) }
            observeLiveData("buttonClicked", buttonClicks) { onButtonClicked(it) }
            observeResolvableLiveData("trigger", priceProvider, object : ResolvableObserver<Trigger> {
                override fun getPriority() = 3
                override fun onChanged(t: Trigger?) = onRemoveRequested(t)
            })
            observeLiveData("variantInfoList", variantInfoList) { onVariantInfoChanged(it) }
            loadMore()
        }
    }

    /**
     * NONE taps open product detail and EDIT taps toggle a row's mark; updateButtons and each
     * FavoriteItem read this state.
     */
    enum class EditState {
        NONE, EDIT
    }

    /**
     * The view model contract the fragment relies on. totalCount feeds the count arithmetic after
     * removals. The deleteAll and deleteList callbacks get null on success and a Throwable on
     * failure.
     */
    interface WishListDetailViewModel : SelectionViewModel, FavoriteItem.FavoriteItemListener {
        var state: EditState
        fun setChildCount(childCount: Int)
        fun confirmSelection()
        fun setItems(items: List<GetWishListItemsQuery.WishListItem>)
        fun refreshData()
        fun setGroupId(groupId: String?)
        fun setItemIds(ids: List<String>)

        val priceProvider: TriggerLiveData
        fun removeItems(vararg item: GetWishListItemsQuery.WishListItem)
        val loading: MutableLiveData<Boolean>
        val selectionLiveData: ResolvableLiveData<CartUpdater.UpdateResult>
        val initialItems: List<GetWishListItemsQuery.WishListItem>
        val buttonClicks: LiveData<Int>
        val variantInfoList: LiveData<List<VariantReferenceInfo>>
        val totalCount: Int

        val moreItems: LiveData<List<GetWishListItemsQuery.WishListItem>>
        val pageSize: Int
        fun notifyLoadComplete()
        fun loadMore()
        fun deleteAll(onError: (Throwable?) -> Unit)
        fun deleteList(onError: (Throwable?) -> Unit)
    }

    companion object {
        private const val GROUP_ID = "GROUP_ID"
        private const val TITLE = "TITLE"
        private const val DESCRIPTION = "DESCRIPTION"
        private const val CHILD_COUNT = "CHILD_COUNT"

        fun show(
            fragment: Fragment,
            groupId: String?,
            groupTitle: String?,
            groupDescription: String?,
            newGroupCount: Int
        ) {
            // Packs the arguments that the lazy and computed properties above read back, then
            // navigates to this fragment hosted in YouActivity.
            val args = Bundle().apply {
                putString(GROUP_ID, groupId)
                putString(TITLE, groupTitle)
                putString(DESCRIPTION, groupDescription)
                putInt(CHILD_COUNT, newGroupCount)
            }
            BackStackActivity.navigateFromFragment(
                fragment,
                WishListDetailFragment::class.java,
                YouActivity::class.java,
                args,
                false
            )
        }
    }

    private object StateHolderProvider : Function0<AdapterState> {
        override fun invoke(): AdapterState {
            return AdapterState()
        }
    }

    internal object MainLooperHandler : Function0<Handler> {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }
}
