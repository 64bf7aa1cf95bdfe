/*
 * Renders one product group as a section row with a title, an optional subtitle, an optional
 * see-more label and a nested horizontal list of products. The nested entries are built once,
 * lazily, from info.products. Each product becomes a ProductItem in the row layout, or a
 * ProductGridItem when displayMode is 3. A trailing MoreItem follows unless the group type is one
 * of four product-detail types. Each bind wraps that same list in a new FlexibleAdapter, and
 * layoutState carries the inner scroll position across view recycling. Taps on the see-more label
 * or the MoreItem both go through openTarget, which tries a deep link from info.label before
 * logging analytics and launching a screen chosen by group type.
 */
package app.home.items

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.ISectionable as BindableItem
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseFlexibleItem
import cartitems.CartProductItem
import eu.davidea.viewholders.FlexibleViewHolder
import app.ext.reportError
import app.board.RelatedProductsFragment
import app.board.item.GroupCategoryItem
import app.board2.BoardActionListener
import app.cart.AnalyticsEvents
import app.cart.CartViewModel
import app.cart.DeepLinkHandler
import app.data.model.ProductGroupInfo
import app.data.model.VariantInfo
import app.model2.ProductSmallModel
import app.di.TabListFragment
import app.payment.viewmodel.CategoryFragment
import app.presentation.item.MoreItem
import app.presentation.item.ProductGridItem
import app.presentation.item.ProductItem
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import com.sylatra.consumer.R
import com.sylatra.data.type.CategoryType
import com.sylatra.data.type.UIBoardType
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.widgets.SpacingItemDecoration as SpaceItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import flexible.widget.SharedPoolRecyclerView
import java.lang.ref.WeakReference
import android.widget.TextView

/**
 * Implements ISectionable (aliased as BindableItem) so the row can sit under a GroupCategoryItem
 * header. The header is fixed at construction because setHeader ignores its argument.
 */
class ProductGroupItem(
    val info: ProductGroupInfo,
    private val boardType: UIBoardType? = null,
    private val categoryType: CategoryType? = null,
    private val header: GroupCategoryItem? = null,
    private val fullWidth: Boolean,
    private val handler: TriggerLiveData,
    private val navigator: CartViewModel,
    private val displayMode: Long? = null,
) : CartProductItem(), BindableItem<FlexibleViewHolder, GroupCategoryItem>, MoreItem.MoreItemListener,
    ProductItem.ProductItemListener {

    override fun getHeader(): GroupCategoryItem? = header

    /**
     * Inner layout-manager state saved in onViewRecycled and consumed, then cleared, on the next
     * bind, so the nested list's scroll position survives recycling of this row.
     */
    private var layoutState: Parcelable? = null

    /**
     * Null until attach runs. It is passed to HOME-board ProductItems, to
     * ProductGridItem.selectMatchingVariant and to every listener callback.
     */
    private var unifiedBoardId: String? = null

    /**
     * Held weakly so this item does not keep the listener reachable; each use goes through get()
     * and does nothing when the reference is unset or cleared.
     */
    private var boardActionListenerRef: WeakReference<BoardActionListener>? = null

    /**
     * False only for the four product-detail types and true for every other type. It decides both
     * whether a MoreItem is appended and whether the see-more label can show.
     */
    private val showSeeMore: Boolean by lazy {
        !(
            info.type == ProductGroupInfo.ProductGroupType.ProductDetailSameBrand ||
                info.type == ProductGroupInfo.ProductGroupType.ProductDetailSameCategory ||
                info.type == ProductGroupInfo.ProductGroupType.ProductDetailFrequentlyBoughtWith ||
                info.type == ProductGroupInfo.ProductGroupType.ProductDetailRelatedByKeyWord
            )
    }

    /**
     * Built on first access and then shared by every bind and by updateProducts. For example, 3
     * products in row mode give 3 ProductItems plus a MoreItem anchored on the last one, 4 entries
     * in all; for a product-detail type only the 3 products appear.
     */
    private val items: ArrayList<IFlexible<*>> by lazy {
        val newItems: ArrayList<IFlexible<*>> = arrayListOf()
        // These end up holding the last item created in the loop, which the MoreItem receives as
        // its topBlock or bottomBlock.
        var productItem: ProductItem? = null
        var productGridItem: ProductGridItem? = null
        if (info.products.isNotEmpty()) {
            // Every item gets the whole group's id list together with the group type, not just its
            // own entry.
            val productDataList: List<OpenProductDetail.Data> = info.products.map {
                OpenProductDetail.Data(
                    it.id,
                    it.defaultVariant.id,
                    it.recommendId,
                    info.type,
                )
            }
            for (product in info.products) {
                // True for every value except 3, so null and any other mode use the row layout.
                if (displayMode == null || displayMode != 3L) {
                    productItem = ProductItem(
                        boardType = boardType,
                        sourceId = info.description,
                        sourceName = info.title,
                        categoryType = categoryType,
                        group = productDataList,
                        sourceType = info.type,
                        model = product,
                        clickEvents = handler,
                        cart = navigator,
                        trackingDetail = ViewProductDetail(product, "product_group"),
                    )
                    // Only HOME boards link the item back to this group. unifiedBoardId is read at
                    // this moment, so it is still null here unless attach ran before the list was
                    // first built.
                    if (boardType == UIBoardType.HOME) productItem.setGroupAndListener(unifiedBoardId, this)
                    newItems.add(productItem)
                } else {
                    val trackingInfo = ViewProductDetail(product, "product_group")
                    productGridItem = ProductGridItem(
                        model = product,
                        group = productDataList,
                        tracker = trackingInfo,
                        selectionLiveData = handler,
                    )
                    newItems.add(productGridItem)
                }
            }
        }

        // With no products the list can still hold a lone MoreItem with a null block. The list is
        // then non-empty, so the see-more label is still shown.
        if (showSeeMore) {
            if (displayMode == null || displayMode != 3L) {
                newItems.add(
                    MoreItem(
                        topBlock = productItem,
                        callBack = this,
                    ),
                )
            } else {
                // splitIndex equals the product count, e.g. 5 for a 5-product group.
                newItems.add(
                    MoreItem(
                        bottomBlock = productGridItem,
                        splitIndex = info.products.size,
                        callBack = this,
                    ),
                )
            }
        }

        newItems
    }

    override fun getLayoutRes() = R.layout.item_product_group

    /**
     * Returns early without navigating when getItemView() yields null.
     */
    override fun onMoreClick() {
        val view: View = getItemView() ?: return
        openTarget(view.context)
    }

    override fun setHeader(header: GroupCategoryItem?) {
    }

    /**
     * Reads the scroll state through the stored holder property and detaches the inner adapter
     * from the recycled view. Any failure is reported instead of thrown.
     */
    override fun onViewRecycled(viewHolder: FlexibleViewHolder) {
        try {
            layoutState =
                holder?.itemView?.rvProducts?.layoutManager?.onSaveInstanceState()
            viewHolder.itemView.rvProducts.adapter = null
        } catch (e: Throwable) {
            reportError(e)
        }
    }

    override fun onBindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: List<Any?>,
    ) {
        // The superclass bind runs first; everything after it is skipped when holder is null.
        super.onBindViewHolder(adapter, holder, position, payloads)
        val binding: View = holder?.itemView ?: return

        val context: Context = binding.context
        val resources: Resources = binding.resources
        val dimen16: Int = resources.getDimension(R.dimen.dp_16).toInt()
        val dimen12: Int = resources.getDimension(R.dimen.dp_12).toInt()

        // Both views get the title, but only one is visible at a time. name becomes INVISIBLE
        // rather than GONE, so it keeps its space while seeMore shows.
        binding.name.text = info.title
        binding.seeMore.text = info.title

        // The description is visible only when subtitle is non-null and non-empty; otherwise it is
        // GONE.
        if (info.subtitle != null) {
            binding.description.text = info.subtitle
            if (binding.description.text.isNotEmpty()) {
                binding.description.visibility = View.VISIBLE
            } else {
                binding.description.visibility = View.GONE
            }
        } else {
            binding.description.visibility = View.GONE
        }

        val rvProducts: SharedPoolRecyclerView = binding.rvProducts
        val itemDecoration = SpaceItemDecoration(
            rvProducts.context,
            0,
            R.dimen.home_content_product_group_space_size,
        )
        // A fresh layout manager is set on every bind. Mode 3 uses a horizontal grid with span 2,
        // meaning two rows that scroll sideways.
        if (displayMode == null || displayMode != 3L) {
            rvProducts.layoutManager = LinearLayoutManager(rvProducts.context, RecyclerView.HORIZONTAL, false)
        } else {
            rvProducts.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        }
        // Clears all existing decorations before adding the new one, so spacing does not pile up
        // across rebinds of a reused view.
        while (rvProducts.itemDecorationCount > 0) {
            rvProducts.removeItemDecoration(rvProducts.getItemDecorationAt(0))
        }
        rvProducts.addItemDecoration(itemDecoration)
        rvProducts.setHasFixedSize(true)
        // Restores into the layout manager just created above, then clears the saved state so it
        // is applied only once.
        layoutState?.let {
            binding.rvProducts.layoutManager?.onRestoreInstanceState(it)
            layoutState = null
        }

        // A new adapter is made per bind, but it wraps the same lazily built items list.
        setupInnerAdapter(binding)
        binding.seeMore.setOnClickListener { handleSeeMoreClick(it) }

        val itemsEmpty: Boolean = items.isEmpty()
        // The see-more label needs both a non-empty list and a group type that allows it.
        if (!itemsEmpty && showSeeMore) {
            binding.seeMore.visibility = View.VISIBLE
            binding.name.visibility = View.INVISIBLE
        } else {
            binding.seeMore.visibility = View.GONE
            binding.name.visibility = View.VISIBLE
        }

        // Full-width rows drop all horizontal insets. Otherwise, if dp_16 resolves to 48 px, the
        // list gets 48 px start padding and 24 px end padding.
        if (fullWidth) {
            binding.name.setMargins(0, 0)
            binding.seeMore.setMargins(0, 0)
            binding.description.setMargins(0, 0)
            binding.rvProducts.setPadding(
                0,
                0,
                0,
                0,
            )
        } else {
            binding.name.setMargins(dimen16, dimen12)
            binding.seeMore.setMargins(dimen16, dimen12)
            binding.description.setMargins(dimen16, dimen16)
            binding.rvProducts.setPadding(
                dimen16,
                0,
                dimen16 / 2,
                0,
            )
        }
    }

    /**
     * boardId is always overwritten, even with null. The listener is replaced only when non-null,
     * so passing null keeps the previous one.
     */
    fun attach(boardId: String?, listener: BoardActionListener?) {
        unifiedBoardId = boardId
        if (listener != null) {
            boardActionListenerRef = WeakReference(listener)
        }
    }

    /**
     * Reading items here builds the list if no bind has happened yet. HOME ProductItems get the
     * current unifiedBoardId re-applied, and MoreItem entries are skipped.
     */
    fun updateProducts(stocks: List<VariantInfo?>?) {
        items.forEach { i ->
            if (i is ProductItem) {
                i.updateStockInfo(stocks)
                if (boardType == UIBoardType.HOME) {
                    i.setGroupAndListener(unifiedBoardId, this)
                }
            } else if (i is ProductGridItem) {
                i.selectMatchingVariant(unifiedBoardId, boardType, stocks)
            }
        }
    }

    /**
     * Forwards the selection with this group's board id; nothing happens when no listener is held.
     */
    override fun onProductSelected(productId: String) {
        boardActionListenerRef?.get()?.onBoardAction(productId, unifiedBoardId)
    }

    private fun setupInnerAdapter(binding: View) {
        val innerAdapter = FlexibleAdapter(items)
        binding.rvProducts.adapter = innerAdapter
    }

    /**
     * A label that fails to parse is reported, and the method falls through to analytics and
     * navigation. When DeepLinkHandler accepts the Uri, the inline let's return leaves openTarget
     * before any logging or navigation.
     */
    private fun openTarget(context: Context) {
        var tUri: Uri? = null
        info.label?.let { label ->
            try {
                val uri: Uri? = label.toUri()
                tUri = uri
            } catch (ex: Exception) {
                reportError(ex)
            }
        }
        tUri?.let { uri ->
            if (DeepLinkHandler.handleUri(context, uri)) {
                return
            }
        }
        // Only HOME, SEARCH and CATEGORY boards log a click. HOME also notifies the listener's
        // onBoardRemoved before logging.
        when (boardType) {
            UIBoardType.HOME -> {
                boardActionListenerRef?.get()?.onBoardRemoved(unifiedBoardId)

                AnalyticsEvents.instance.logClickHomeScreenSection(
                    info.description,
                    info.title,
                    info.type.toString(),
                )
            }
            UIBoardType.SEARCH -> {
                AnalyticsEvents.instance.logClickSearchScreenSection(
                    blockId = info.description,
                    blockName = info.title,
                    blockType = info.type.toString(),
                    keyWord = null,
                )
            }
            UIBoardType.CATEGORY -> {
                AnalyticsEvents.instance.logClickSubcategory(
                    subcategoryId = info.description,
                    subcategoryName = info.title,
                )
            }
            else -> {
            }
        }

        // Types not listed here, including the four product-detail types, launch nothing. Category
        // opens only when description is non-null and passes it as the first argument.
        when (info.type) {
            ProductGroupInfo.ProductGroupType.ProductGroup,
            ProductGroupInfo.ProductGroupType.JustForYou,
            -> {
                RelatedProductsFragment.launch(context, info.description, info.title, info.subtitle, boardType, info.type)
            }
            ProductGroupInfo.ProductGroupType.UIBlockFavorite -> {
                TabListFragment.launch(context, TabListFragment.TabId.Favorite)
            }
            ProductGroupInfo.ProductGroupType.UIBlockLastOrders -> {
                TabListFragment.launch(context, TabListFragment.TabId.LastOrder)
            }
            ProductGroupInfo.ProductGroupType.Category -> {
                info.description?.let {
                    CategoryFragment.openCategory(context, it, info.title, type = info.categoryType)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sets left and right margins despite the start/end parameter names. The params are reassigned
     * only when a value changes, which avoids a layout request when margins already match. The
     * cast throws if the view's params are not MarginLayoutParams.
     */
    private fun View.setMargins(marginStart: Int, marginEnd: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            if (leftMargin != marginStart || rightMargin != marginEnd) {
                leftMargin = marginStart
                rightMargin = marginEnd
                layoutParams = this
            }
        }
    }

    /**
     * Takes the same path as a MoreItem click.
     */
    private fun handleSeeMoreClick(view: View) {
        openTarget(view.context)
    }
}

/**
 * Each access runs a fresh findViewById on the row view.
 */
private val View.name get() = findViewById<TextView>(R.id.name)
private val View.description get() = findViewById<TextView>(R.id.description)
private val View.seeMore get() = findViewById<TextView>(R.id.seeMore)
private val View.rvProducts get() = findViewById<SharedPoolRecyclerView>(R.id.rvProducts)
