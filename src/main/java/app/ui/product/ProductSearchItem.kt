/*
 * Binds one search-result cell for a product: name, packaging, image, prices, sale tag and detail
 * section. Tapping the cell asks the listener to open the product detail screen. Colors and prices
 * come from a PriceTag built from pricing, the variant's prices and the product's sale tags.
 * pricing and variant can be reassigned, and a changed value calls refresh() to rebind the cell. A
 * variant change is only accepted when updatesEnabled is true.
 */
package app.ui.product

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseFlexibleItem
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import com.sylatra.widgets.ImageView
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.VariantInfo
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ext.format2
import app.brivinix.labelWithCount
import app.brivinix.titleOrFallback
import app.model2.ArticleProductModel
import app.model2.ArticleVariant
import app.presentation.item.PriceTag
import eu.davidea.viewholders.FlexibleViewHolder

class ProductSearchItem(
    val product: ArticleProductModel,
    variant: ArticleVariant?,
    private val listener: FragmentCommunicator?,
    private val updatesEnabled: Boolean = false
) : BaseFlexibleItem() {

    /**
     * An equal value is ignored, so repeated assignments cause no extra refresh.
     */
    var pricing: VariantInfo? =
        null
        set(value) {
            if (value != field) {
                field = value
                refresh()
            }
        }
    /**
     * When updatesEnabled is false, every assignment is dropped and the constructor's variant
     * stays.
     */
    var variant: ArticleVariant? = variant
        set(value) {
            if (value != field && updatesEnabled) {
                field = value
                refresh()
            }
        }
    /**
     * Changing this does not refresh the cell; it applies at the next bind.
     */
    var detailVisible: Boolean = true

    private fun bindInfo(view: View) {
        // Null sale tags count as no tags.
        val tags = product.saleTags ?: emptyList()
        val tag = PriceTag.Factory.createTag(
            view.context,
            pricing?.stockInfo,
            pricing?.promotionInfo,
            variant?.displayActualPrice,
            variant?.originPrice,
            tags.map { it.fragments.saleTagModel },
            variant?.product?.productType
        )
        view.findViewById<TextView>(ViewIds.productName).text = product.labelWithCount(variant)
        view.findViewById<TextView>(ViewIds.productPackaging).text = variant?.displayPackaging
        view.findViewById<ImageView>(ViewIds.productImage)
            .setImageURI(product.titleOrFallback())
        view.findViewById<TextView>(ViewIds.actualPrice).text = tag.actualPrice.format2()
        view.findViewById<TextView>(ViewIds.actualPrice).setTextColor(tag.actualPriceColor)
        view.findViewById<TextView>(ViewIds.priceUnit).setTextColor(tag.actualPriceColor)
        view.findViewById<TextView>(ViewIds.productName).setTextColor(tag.productNameColor)
        // The original price shows only when it is above the actual price: 80 against 100 shows
        // it, 100 against 100 hides it.
        if (tag.actualPrice < tag.originPrice) {
            view.findViewById<TextView>(ViewIds.originPrice).apply {
                visibility = View.VISIBLE
                text = tag.originPrice.format2()
            }
        } else {
            view.findViewById<TextView>(ViewIds.originPrice).visibility = View.GONE
        }
        if (tag.visible) {
            view.findViewById<TextView>(ViewIds.saleTag).apply {
                visibility = View.VISIBLE
                text = tag.text
                setBackgroundColor(tag.color)
            }
        } else {
            view.findViewById<TextView>(ViewIds.saleTag).visibility = View.GONE
        }
        view.findViewById<View>(ViewIds.detailView).visibility =
            if (detailVisible) View.VISIBLE else View.GONE
    }

    private fun openDetail(view: View) {
        // Without a listener nothing opens. With no variant, the variant id list holds a single
        // null.
        listener?.register(
            ProductDetailActivity.createIntent(
                0,
                productIds = arrayListOf<String>(product.id),
                variantIds = arrayListOf<String?>(variant?.productId),
                productInfo = ViewProductDetail(product)
            )
        )
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        holder?.itemView?.apply {
            bindInfo(this)
            // Tapping anywhere on the cell opens the detail screen.
            setOnClickListener {
                openDetail(this)
            }
            // Strike through the original price
            findViewById<TextView>(ViewIds.originPrice).paintFlags =
                findViewById<TextView>(ViewIds.originPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * True when the top third of the cell starts above the parent's bottom edge. With parent
     * height 1000 and cell height 300, top 900 gives 1000, which is false, and top 850 gives 950,
     * which is true. It is false when the cell is unbound or its parent is not a View.
     */
    fun isPartiallyVisible(): Boolean {
        val item = getItemView()
        val parent = getItemView()?.parent as? View
        if (item != null && parent != null) {
            if (item.top + (item.height / 3) < parent.height) {
                return true
            }
        }
        return false
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_search_result
    }

}
