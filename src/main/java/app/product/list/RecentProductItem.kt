/*
 * Binds one recently viewed product into an item_recent_view row and opens its detail on tap.
 * bindViewHolder fills the row through bindProduct, then hides the divider under the last row,
 * strikes through the original price and sets the row click. bindProduct draws on model.product
 * and its default variant, merged with the optional productState stock and promotion info through
 * PriceTag. Setting productState to a different value calls refresh(). onProductClicked logs a
 * product view and resolves an OpenProductDetail with the product's index in group and the detail
 * object.
 */
package app.product.list

import android.graphics.Paint
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.widgets.ImageView
import app.ext.format2
import app.ext.formatPriceWithUnit
import app.model.product.StockInfo
import app.presentation.item.PriceTag
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R.id as ViewIds
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.model2.RecentViewProd
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.data.model.VariantInfo

class RecentProductItem(
    val model: RecentViewProd,
    private val liveData:TriggerLiveData?,
    private val group: List<OpenProductDetail.Data>,
    private val detail: ViewProductDetail?
):BaseFlexibleItem(){

    /**
     * Compared before assignment, so an equal value does not call refresh(); null passes null
     * stock and promotion info to PriceTag.
     */
    var productState: VariantInfo? = null
        set(value) {
            if (value != field) {
                field = value
                refresh()
            }
        }

    companion object {}



    /**
     * A model with no product clears the row's image, name, prices and tag before returning.
     */
    private fun bindProduct(view:View){
        val product = model.product
        if (product == null){
            // Every field is reset because a recycled row may still show its previous product.
            view.findViewById<ImageView>(ViewIds.imageProduct).setImageURI("")
            view.findViewById<TextView>(ViewIds.textProductName).text = ""
            view.findViewById<TextView>(ViewIds.textActualPrice).text = ""
            view.findViewById<TextView>(ViewIds.textPackaging).text = ""
            view.findViewById<TextView>(ViewIds.textOriginPrice).visibility = GONE
            view.findViewById<TextView>(ViewIds.textSaleTag).visibility = GONE
            return
        }
        val default = product.defaultVariant
        // Null sale tags become an empty list, so PriceTag receives an empty list rather than
        // null.
        val saleTags = product.saleTags ?: mutableListOf()
        val thumbnails = product.thumbnails
        // Only the first thumbnail's origin file URL is used; a null anywhere in that chain yields
        // null, and no thumbnails yields an empty string.
        val thumb= if (thumbnails.isNotEmpty()){
            thumbnails[0].fragments.assetModel().origin?.fragments?.fileInfo?.url
        }
        else{
            ""
        }

        // A product with more than one variant appends the default variant's name, e.g. "Green Tea
        // (500 g)"; a single-variant product shows its plain name.
        val name = if (product.variants.size > 1) {
            "${product.name} (${default.name})"
        } else {
            product.name
        }
        // Prices come from the default variant, while stock and promotion come from productState.
        val items = PriceTag.factory.createTag(
            view.context,
            productState?.stockInfo, productState?.promotionInfo,
            default.actualPrice, default.originPrice, saleTags.map { it.fragments.saleTagModel } ,
            product.productType
        )

        view.findViewById<ImageView>(ViewIds.imageProduct).setImageURI(thumb)
        view.findViewById<TextView>(ViewIds.textProductName).text = name

        // Equal returned prices, e.g. 12.5 and 12.5, hide the original price; otherwise it is
        // shown formatted with its unit.
        if (items.actualPrice == items.originPrice){
            view.findViewById<TextView>(ViewIds.textOriginPrice).visibility = GONE
        }
        else{
            view.findViewById<TextView>(ViewIds.textOriginPrice).visibility = VISIBLE
            view.findViewById<TextView>(ViewIds.textOriginPrice).text = items.originPrice.formatPriceWithUnit(view.context)
        }
        view.findViewById<TextView>(ViewIds.textActualPrice).setTextColor(items.actualPriceColor)
        view.findViewById<TextView>(ViewIds.textPriceUnit).setTextColor(items.actualPriceColor)
        view.findViewById<TextView>(ViewIds.textProductName).setTextColor(items.productNameColor)
        view.findViewById<TextView>(ViewIds.textActualPrice).text = items.actualPrice.format2()
        view.findViewById<TextView>(ViewIds.textPackaging).text = default.displayPackaging

        if (items.visible){
            view.findViewById<TextView>(ViewIds.textSaleTag).text =  items.text
            view.findViewById<TextView>(ViewIds.textSaleTag).setBackgroundColor(items.color)
            view.findViewById<TextView>(ViewIds.textSaleTag).visibility = VISIBLE
        }
        else{
            view.findViewById<TextView>(ViewIds.textSaleTag).visibility = GONE
        }

        // Both available flags must be exactly true, so null counts as unavailable; a null
        // productState leaves stockStatus null, which is not OUT_OF_BUSINESS and so does not block
        // availability.
        if (product.available == true && default.available == true &&   productState?.stockInfo?.stockStatus != StockInfo.StockAvailability.OUT_OF_BUSINESS){
            view.findViewById<Group>(ViewIds.groupAvailable).visibility = VISIBLE
            view.findViewById<Group>(ViewIds.groupUnavailable).visibility = INVISIBLE
        }
        else{
            view.findViewById<Group>(ViewIds.groupAvailable).visibility = INVISIBLE
            view.findViewById<Group>(ViewIds.groupUnavailable).visibility = VISIBLE
        }

        // updatePreLayout makes each Group apply its new visibility to its referenced views inside
        // layoutContent.
        view.findViewById<Group>(ViewIds.groupAvailable).updatePreLayout(view.findViewById<ConstraintLayout>(ViewIds.layoutContent))

        view.findViewById<Group>(ViewIds.groupUnavailable).updatePreLayout(view.findViewById<ConstraintLayout>(ViewIds.layoutContent))
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        holder?.itemView?.apply {
            bindProduct(this)
            // With 3 rows, position 2 gives 3 == 3 and hides the divider; a null adapter makes the
            // test false and leaves it visible.
            findViewById<View>(ViewIds.divider).visibility =
                if (adapter?.itemCount == position + 1) INVISIBLE else VISIBLE
            // Set after bindProduct, even when the original price is hidden; OR-ing keeps the
            // other flags and repeats harmlessly on rebind.
            findViewById<TextView>(ViewIds.textOriginPrice).paintFlags = findViewById<TextView>(ViewIds.textOriginPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            setOnClickListener {
                onProductClicked()
            }
        }
    }

    /**
     * With a null product, both the id compared against group and the logged id and name are null.
     */
    private fun onProductClicked(){
        // Falls back to the first entry when the product is not in the group
        val productData = group.indexOfFirst { it.productId == this.model.product?.id }.coerceAtLeast(0)
        AnalyticsEvents.instance.logViewProduct(model.product?.id , model.product?.name)

        // Unlike the variant row, this also passes detail into OpenProductDetail.
        liveData?.resolve(
            OpenProductDetail(
                productData,
                group,
                detail = detail
            )
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_recent_view
    }
}
