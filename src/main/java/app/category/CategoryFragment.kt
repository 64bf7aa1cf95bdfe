/*
 * Shows one subcategory's products in a two-column grid, filled from a presenter's LiveData, with
 * a full-width header row and an optional loading row at the end. onViewCreated first builds the
 * list from whatever items the presenter already holds, then observes two streams: item updates
 * rebuild the whole list, while variant updates only patch stock info on the product rows already
 * shown. Spacing comes from the item-offset hook, which first forwards to the host callback and
 * then overrides product rows. When presenter is null, no loads start and the grid stays empty.
 */
package app.category

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.configuration.WeakItemDecoration
import app.data.model.VariantReferenceInfo
import app.di2.InjectingFragment
import eu.davidea.flexibleadapter.items.IFlexible
import app.home.items.ActionListener
import app.trigger2.OpenProductDetail.Data as ProductData
import app.model2.ProductSmallModel
import app.presentation.item.ProductItem
import app.cart.CartViewModel as ProductManager
import app.receiver.list.ReceiverListHeader
import app.shimmer.search.SearchShimmerItem
import app.trigger.TriggerLiveData
import com.sylatra.consumer.R
import com.sylatra.data.type.CategoryType
import com.sylatra.data.type.UIBoardType
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.util.LinkedList

class CategoryFragment : InjectingFragment(), FlexibleAdapter.OnItemClickListener, WeakItemDecoration.OffsetListener {
    /**
     * Looked up again on every access; throws if used while the fragment has no view.
     */
    private val recyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
    @JvmField
    var presenter: CategoryPresenter? = null

    @JvmField
    var productManager: ProductManager? = null

    private var adapter: FlexibleAdapter<IFlexible<*>>? = null
    /**
     * Read once from the arguments set by newInstance; null when the key is absent.
     */
    private val subcategoryId by lazy { arguments?.getString(ARGS_SUBCATEGORY_ID) }
    private val subcategoryName by lazy { arguments?.getString(ARGS_SUBCATEGORY_NAME) }

    /*
    layout width = 2* itemWidth + 3 * itemSize
     */
    private val screenWidth by lazy {
        // Pixel width of the default display; needs an attached activity when first read.
        val windowManager = activity!!.getWindowManager()
        val display = windowManager.getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        size.x
    }
    /**
     * Feeds itemSize below: with a 1080 px screen and 480 px items, itemSize is (1080 - 960) / 3 =
     * 40 px.
     */
    private val itemWidth by lazy {
        resources.getDimension(R.dimen.size_item_product_width)
    }
    private val itemSize by lazy {
        ((screenWidth - itemWidth * 2) / 3).toInt()
    }

    private val itemDecoration by lazy { WeakItemDecoration(this) }
    /**
     * Built once and reused by every rebuild; it receives the callback resolved at the moment it
     * is created.
     */
    private val headerItem by lazy { ReceiverListHeader(null, callback) }
    private val itemSpacing by lazy { resources.getDimension(R.dimen.dp_6).toInt() }

    /**
     * Resolved on each call, first match wins: parent fragment, then activity, then context; null
     * when none implements it.
     */
    private val callback: CategoryCallback? get() {
        return parentFragment as? CategoryCallback
                ?: activity as? CategoryCallback
                ?: context as? CategoryCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.category_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        adapter?.currentItems?.forEach {
            (it as? ActionListener)?.onRefresh()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the fragment requests the subcategory again.
        presenter?.loadSubcategory(subcategoryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        // Product rows take one of the two spans; every other row (header, loading row) fills the
        // width.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter?.getItem(position)
                return if (item is ProductItem) {
                    // Half width
                    1
                } else {
                    // Full width
                    2
                }
            }
        }

        // Using the current value lets a recreated view show already-loaded products at once,
        // before any observer fires.
        val items = buildItems(presenter?.itemsLiveData?.value)
        val adapter = FlexibleAdapter(items, this)
        // Set adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter
        this.adapter = adapter

        presenter?.loadVariants(subcategoryId, itemSize)

        observeLiveData("items", presenter?.itemsLiveData) {
            this.adapter?.updateDataSet(buildItems(it))
        }
        observeLiveData("variantInfoList", presenter?.variantInfoLiveData) {
            updateVariantInfo(it)
        }

        callback?.attachRecyclerView(recyclerView)
    }

    /**
     * Example: three products while more data exists and nothing is loading gives header, three
     * products, loading row. While loading, only the product rows come back. With no products and
     * no more data, onNoItems fires and the list stays empty.
     */
    private fun buildItems(products: List<ProductSmallModel>?): MutableList<IFlexible<*>> {
        val items = mutableListOf<IFlexible<*>>()
        val selectedIds = mutableListOf<String>()
        if (!products.isNullOrEmpty()) {
            // Every product row gets this same full list of (product id, default variant id)
            // pairs.
            val productList = products.map {
                ProductData(it.id, it.defaultVariant.id)
            }
            products.forEach { product ->
                val item = ProductItem(
                    UIBoardType.CATEGORY,
                    sourceId = subcategoryId,
                    categoryName = subcategoryName,
                    categoryType = CategoryType.LEAF,
                    group = productList,
                    model = product,
                    clickEvents = presenter?.categoryFilter,
                    cart = productManager
                )
                // Stock info is matched by default variant id against the variant list held right
                // now; no match leaves it null.
                item.stockInfo = presenter?.variantInfoLiveData?.value
                        ?.firstOrNull { variantReference -> variantReference.reference?.value == item.model.defaultVariant.id }
                        ?.value
                items.add(item)
                selectedIds.add(item.model.defaultVariant.id)
            }
        }
        // Called even with an empty list, so the presenter's selection always mirrors this
        // rebuild.
        presenter?.setSelectedIds(selectedIds)
        if (presenter?.isLoading() == true) {
            return items
        }
        if (presenter?.hasMoreData() == true) {
            items.add(SearchShimmerItem(presenter))
        }
        if (items.isNotEmpty()) {
            items.add(0, headerItem)
        } else if (presenter?.hasMoreData() != true) {
            callback?.onNoItems()
        }
        return items
    }

    /**
     * Collects product ids in on-screen order so the detail screen opens at the tapped product; an
     * id not found falls back to index 0.
     */
    private fun openProductDetail(item: ProductItem) {
        val orderedProductIds = LinkedList<String>()
        adapter?.currentItems?.asSequence()?.filterIsInstance(ProductItem::class.java)?.forEach {
            orderedProductIds.add(it.model.id)
        }
        var position = orderedProductIds.indexOf(item.model.id)
        if (position < 0) {
            position = 0
        }
        // Along with the ids, it passes one null per product.
        tracker?.register(
            ProductDetailActivity.createIntent(
                position,
                orderedProductIds,
                orderedProductIds.map { null },
                listInfo = ViewProductDetail(
                    data = item.model,
                    location = "category",
                )

            )
        )
    }

    /**
     * Patches existing rows in place, keeping their order; a null list clears stock info on every
     * product row.
     */
    private fun updateVariantInfo(variantInfoList: List<VariantReferenceInfo>?) {
        adapter?.currentItems?.forEach { item ->
            (item as? ProductItem)?.let {
                it.stockInfo = variantInfoList?.firstOrNull { variantReference ->
                    variantReference.reference?.value == it.model.defaultVariant.id }?.value
            }
        }
    }

    interface CategoryPresenter : SearchShimmerItem.ShimmerCallback {
        fun isLoading(): Boolean
        fun loadSubcategory(subcategoryId: String?)
        fun hasMoreData(): Boolean
        fun setSelectedIds(selectedIds: List<String>)
        fun loadVariants(subcategoryId: String?, itemSize: Int)
        val itemsLiveData: LiveData<List<ProductSmallModel>>
        val variantInfoLiveData: LiveData<List<VariantReferenceInfo>>
        val categoryFilter: TriggerLiveData
    }

    interface CategoryCallback : ReceiverListHeader.ReceiverHeaderListener, WeakItemDecoration.OffsetListener {
        fun onNoItems()
        fun attachRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView)
    }

    /**
     * Only product rows react, but the click counts as handled for every row.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        when (val item = adapter?.getItem(position)) {
            is ProductItem -> {
                openProductDetail(item)
            }
        }
        return true
    }

    /**
     * The host's offsets are applied first; for product rows, every side is then overwritten here.
     */
    override fun onItemOffsets(position: Int, viewType: Int, itemCount: Int?, adapterPosition: Int?, outRect: Rect?, viewHolder: View?) {
        callback?.onItemOffsets(position, viewType, itemCount, adapterPosition, outRect, viewHolder)
        if (viewType == R.layout.item_product) {
            // Only position values 0 to 2 get the top gap.
            if (position <= 2) {
                outRect?.top = itemSpacing
            } else {
                outRect?.top = 0
            }
            // With itemSize 40: even positions get left 20 and right 40, odd ones left 40 and
            // right 20.
            if (position % 2 == 0) {
                // Right side: half-itemSize to item of left side
                outRect?.right = itemSize
                outRect?.left = itemSize / 2
            } else {
                // Left side: half-itemSize to item of right side
                outRect?.left = itemSize
                outRect?.right = itemSize / 2
            }

            // add space of item bottom
            outRect?.bottom = itemSize
        }
    }

    companion object {
        /**
         * Values go into the arguments Bundle, which the subcategory fields read lazily later.
         */
        fun newInstance(
            subcategoryId: String?,
            subcategoryName: String?
        ): CategoryFragment {
            val args = Bundle()
            args.putString(ARGS_SUBCATEGORY_ID, subcategoryId)
            args.putString(ARGS_SUBCATEGORY_NAME, subcategoryName)

            val fragment = CategoryFragment()
            fragment.arguments = args
            return fragment
        }

        private const val ARGS_SUBCATEGORY_ID = "SUBCATEGORY_ID"
        private const val ARGS_SUBCATEGORY_NAME = "SUBCATEGORY_NAME"
    }
}
