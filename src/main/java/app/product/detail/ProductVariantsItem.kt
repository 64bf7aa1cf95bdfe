/*
 * Product-detail row holding a horizontal list of the product's variants, with the selected
 * variant id kept in a MutableLiveData shared with the caller. Binding attaches a lazily built
 * FlexibleAdapter of ProductVariantItem rows to the inner RecyclerView, together with this item's
 * spacing decoration. Clicks come back through onItemClick, which writes the chosen id and updates
 * the rows' selected flags. Offsets come back through onItemOffsets. Pixel sizes and the screen
 * width are read from the bound view, and the lazy ones are fixed on first use, so they depend on
 * the item being bound at that moment.
 */
package app.product.detail

import android.app.Activity
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.model2.ProductModel as Product
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import variants.ProductVariantItem

class ProductVariantsItem private constructor(
    private val product: Product,
    private val selectedVariantId: MutableLiveData<String?>,
) : BaseItem(), FlexibleAdapter.OnItemClickListener, WeakItemDecoration.OffsetListener {
    companion object {
        fun create(
            product: Product,
            selectedVariantId: MutableLiveData<String?>,
        ): ProductVariantsItem? {
            return when (product.variants.size) {
                // Zero or one variant leaves nothing to choose, so the caller gets no row.
                0, 1 -> null
                else -> ProductVariantsItem(product, selectedVariantId)
            }
        }
    }

    /**
     * Evaluated once; if it is first read while no view is bound, it stays 0 for the item's
     * lifetime.
     */
    private val sideSpacingPx by lazy {
        findBoundView()?.resources?.getDimension(R.dimen.dp_16)?.toInt() ?: 0
    }

    private val gapPx by lazy {
        findBoundView()?.resources?.getDimension(R.dimen.dp_12)?.toInt() ?: 0
    }

    /**
     * With at most two variants, each cell gets half the width left after two side margins and one
     * gap. Example: width 1080, sideSpacingPx 48 and gapPx 36 give (1080 - 132) / 2 = 474. With
     * more variants the value is null.
     */
    private val centerPadding: Int? by lazy {
        if (product.variants.size <= 2) {
            (screenWidth - (sideSpacingPx * 2 + gapPx)) / 2
        } else {
            null
        }
    }

    /**
     * The initial selection is read from the LiveData once, when this list is first built.
     */
    private val variantItems by lazy {
        product.variants.map {
            ProductVariantItem(it, centerPadding).apply {
                isSelected = it.id == selectedVariantId.value
            }
        }
    }

    /**
     * Kept as Lazy objects, so .value creates them on first bind and reuses the same instances on
     * every later bind.
     */
    private val adapter = lazy {
        FlexibleAdapter(variantItems, this)
    }

    private val spacingDecoration = lazy {
        WeakItemDecoration(this)
    }

    /**
     * Recomputed on each read; it stays 0 when no view is bound or the context is not an Activity,
     * because a new DisplayMetrics starts with zero width.
     */
    private val screenWidth: Int
        get() {
            val dis = DisplayMetrics()
            findBoundView()?.context?.let {
                if (it is Activity) {
                    it.windowManager?.defaultDisplay?.getRealMetrics(dis)
                }
            }
            return dis.widthPixels
        }

    override fun onItemClick(
        view: View?,
        position: Int,
    ): Boolean {
        // A null item leaves the selection unchanged, but the click is still reported as handled.
        val item = adapter.value.getItem(position) as ProductVariantItem?
        if (item != null) {
            selectedVariantId.value = item.variant.id
            variantItems.forEach {
                // Each row's flag becomes true only if its variant id matches the clicked one.
                it.isSelected = it.variant.id == item.variant.id
            }
        }
        return true
    }

    override fun bindView(view: View) {
        view.findViewById<RecyclerView>(ViewIds.listProductVariants).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@ProductVariantsItem.adapter.value
            // Keep only this item's own spacing decoration on a reused list
            while (hasUnexpectedDecorations(this)) {
                removeItemDecorationAt(0)
            }
            if (itemDecorationCount == 0) {
                addItemDecoration(spacingDecoration.value)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.product_detail_variants_item
    }

    private fun hasUnexpectedDecorations(recyclerView: RecyclerView): Boolean {
        return recyclerView.itemDecorationCount != 0 &&
                (recyclerView.itemDecorationCount != 1 ||
                        recyclerView.getItemDecorationAt(0) !== spacingDecoration.value)
    }

    override fun onItemOffsets(
        itemPosition: Int,
        itemCount: Int,
        start: Int?,
        end: Int?,
        outRect: Rect?,
        view: View?,
    ) {
        // A null start gives a left margin of sideSpacingPx. A null end gives a right margin of
        // sideSpacingPx, and otherwise the right margin is gapPx.
        if (start == null) {
            outRect?.left = sideSpacingPx
        }
        if (end == null) {
            outRect?.right = sideSpacingPx
        } else {
            outRect?.right = gapPx
        }
    }
}
