/*
 * Binds one recently viewed product variant into an item_recent_view row and opens its product's
 * detail on tap. bindVariant takes prices, packaging and sale tags from the variant and its
 * product. It merges them with the optional productState stock and promotion info through
 * PriceTag, and decides availability from the variant's own stock status. bindViewHolder binds the
 * row and sets the click, which logs a product view and resolves an OpenProductDetail with the
 * product's index in group. Setting productState to a different value calls refresh().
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
import com.sylatra.data.type.StockStatus
import com.sylatra.widgets.ImageView
import app.ext.format2
import app.ext.formatPriceWithUnit
import app.brivinix.groupName
import app.brivinix.priceLabel
import app.presentation.item.PriceTag
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R.id as ViewIds
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.model2.ProductVariant
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.data.model.VariantInfo

class RecentVariantItem (
    private val variantProd: ProductVariant,
    private val liveData:TriggerLiveData?,
    private val group: List<OpenProductDetail.Data>):BaseFlexibleItem(){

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
    /**
     * Read-only view of the constructor's variantProd.
     */
    val variant:ProductVariant
        get() = variantProd

    companion object {}

    /**
     * A null view returns at once, so a holder without an itemView binds nothing.
     */
    private fun bindVariant(view:View?){
        if (view == null){
            return
        }
        // Availability below uses this variant stock status, whereas PriceTag receives
        // productState's stock info.
        val status = variant.productStockInfo.fragments.prodStockInfoModel.stockStatus
        // A variant without a product, or a product with null sale tags, passes null as the
        // sale-tag list to PriceTag.
        val sale_tags = variant.product?.saleTags
        val items = PriceTag.factory.createTag(
            view.context, productState?.stockInfo, productState?.promotionInfo,

            variant.actualPrice, variant.originPrice, sale_tags?.map { it.fragments.saleTagModel }, variant.product?.productType
        )


        view.findViewById<ImageView>(ViewIds.imageProduct)?.setImageURI(variant.product?.groupName())
        view.findViewById<TextView>(ViewIds.textProductName)?.text = variant.priceLabel()

        // Equal returned prices hide the original price; 10.0 against 8.0 shows 10.0 formatted
        // with its unit.
        if (items.actualPrice == items.originPrice){
            view.findViewById<TextView>(ViewIds.textOriginPrice).visibility = GONE
        }
        else{
            view.findViewById<TextView>(ViewIds.textOriginPrice).visibility = VISIBLE
            view.findViewById<TextView>(ViewIds.textOriginPrice).text = items.originPrice.formatPriceWithUnit(view.context)
            // The strike-through is added only here, when the original price is shown; OR-ing
            // keeps other paint flags and repeats harmlessly on rebind.
            view.findViewById<TextView>(ViewIds.textOriginPrice).paintFlags =
                view.findViewById<TextView>(ViewIds.textOriginPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }


        view.findViewById<TextView>(ViewIds.textActualPrice).setTextColor(items.actualPriceColor)
        view.findViewById<TextView>(ViewIds.textPriceUnit).setTextColor(items.actualPriceColor)
        view.findViewById<TextView>(ViewIds.textProductName).setTextColor(items.productNameColor)
        view.findViewById<TextView>(ViewIds.textActualPrice).text = items.actualPrice.format2()
        view.findViewById<TextView>(ViewIds.textPackaging).setText(variant.displayPackaging)

        if (items.visible){
            view.findViewById<TextView>(ViewIds.textSaleTag).text = items.text
            view.findViewById<TextView>(ViewIds.textSaleTag).setBackgroundColor(items.color)
            view.findViewById<TextView>(ViewIds.textSaleTag).visibility = VISIBLE
        }
        else{
            view.findViewById<TextView>(ViewIds.textSaleTag).visibility = GONE
        }

        // A null product, a product whose available is not exactly true, or an OUT_OF_BUSINESS
        // status shows the unavailable group.
        if (variant.product?.available  == true && status != StockStatus.OUT_OF_BUSINESS){
            view.findViewById<Group>(ViewIds.groupAvailable).visibility = VISIBLE
            view.findViewById<Group>(ViewIds.groupUnavailable).visibility = INVISIBLE
        }

        else{
            view.findViewById<Group>(ViewIds.groupAvailable).visibility = INVISIBLE
            view.findViewById<Group>(ViewIds.groupUnavailable).visibility = VISIBLE
        }

        // updatePreLayout makes each Group apply its new visibility to its referenced views inside
        // layoutContent.
        view.findViewById<Group>(ViewIds.groupAvailable).updatePreLayout(view.findViewById<ConstraintLayout>(
            ViewIds.layoutContent))

        view.findViewById<Group>(ViewIds.groupUnavailable).updatePreLayout(view.findViewById<ConstraintLayout>(
            ViewIds.layoutContent))

    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        // bindVariant handles a null itemView itself; the click handler below is set only when
        // itemView exists.
        bindVariant(holder?.itemView)
        holder?.itemView?.apply {
            setOnClickListener {
                onVariantClicked()
            }

        }
    }

    /**
     * OpenProductDetail is built here without a detail object; a variant with no product compares
     * and logs null ids.
     */
    private fun onVariantClicked(){
        // Falls back to the first entry when the product is not in the group
        val productData = group.indexOfFirst { it.productId == this.variant.product?.id }.coerceAtLeast(0)
        AnalyticsEvents.instance.logViewProduct(variant.product?.id, variant.product?.name)

        liveData?.resolve(
            OpenProductDetail(
                productData,
                group
            )
        )

    }

    /**
     * Shares item_recent_view with RecentProductItem, so both row types use the same view ids.
     */
    override fun getLayoutRes(): Int {
        return R.layout.item_recent_view
    }
}
