/*
 * Binds one recommended product row: thumbnail, packaging, price, name, and a buy or notify
 * control chosen from the variant's stock info, the quantities given through setItems, and whether
 * CartRepository2 already holds the product. A tap on the buy image sends SelectRecommendTrigger
 * with the in-stock state from the last bind. A tap on the row sends OpenProductDetailInRecommend
 * with the layout position. markAddedVariant switches a bound row to the added look without a
 * rebind.
 */
package app.recommend

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartRepository2
import app.cart.FavoriteItem
import com.sylatra.consumer.R.id as ViewIds
import app.ext.formatPriceWithUnit
import app.model.product.StockQuantityInfo
import app.model2.RecommendProduct
import app.trigger.TriggerLiveData
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import com.facebook.drawee.view.SimpleDraweeView
import com.sylatra.consumer.R
import com.sylatra.data.type.AssetType
import com.sylatra.data.type.StockStatus
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

public class RecommendProductItem(public final val model: RecommendProduct?, private var items: List<StockQuantityInfo>?, private final val trigger: TriggerLiveData) : BaseFlexibleItem() {
    /**
     * Set on each bind. It is true only when the variant is in stock and its quantity from items
     * is above zero, and the buy tap reads it.
     */
    private var inStockState: Boolean? = null
    /**
     * Set to true by markAddedVariant and never cleared here. Once it is true, the notify tap adds
     * nothing.
     */
    private var addedToCart: Boolean? = null
    /**
     * A null list is ignored, so the last non-null list stays in use.
     */
    public fun setItems(items: List<StockQuantityInfo>?) { if (items == null) return; this.items = items; refresh() }
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any?>?) { super.bindViewHolder(adapter, holder, position, payloads); inStockState = false; if (holder == null) return; val ctx: Context = holder.itemView.context
        val variant = model?.defaultVariant; val stockInfo = variant?.productStockInfo?.fragments?.productStockInfoModel
        // The quantity of the first entry with the default variant's id. No match or no list gives
        // 0.
        val realStocks: Long = items?.firstOrNull { it.variantId == variant?.id }?.quantity ?: 0L
        val thumbComputed = model?.thumbnails
        // Counting as in stock needs all three: IN_STOCK status, availableStock true and
        // availableQuantity above 0. A null stock info counts as not in stock.
        val isInStock: Boolean = stockInfo?.stockStatus == StockStatus.IN_STOCK && (stockInfo?.availableStock ?: false) && (stockInfo?.availableQuantity ?: 0L) > 0L
        // The cart lookup runs only when both ids are non-null.
        val item = if (model?.id != null && variant?.id != null) CartRepository2.findItem(model.id, variant.id) else null
        if (isInStock) { holder.itemView.findViewById<ImageView>(ViewIds.buyImage).isVisible = true; holder.itemView.findViewById<TextView>(ViewIds.notifyText).isVisible = false }
        // In stock with a quantity of 0 calls showSoldOutState and clears inStockState. In stock
        // with a quantity above 0 calls showOutOfStockState and sets inStockState. Not in stock
        // hides the buy image and shows the notify text, worded as "notify me" when the cart has
        // no item and as added when it has one.
        if (isInStock && realStocks == 0L) { showSoldOutState(holder.itemView); inStockState = false } else if (isInStock && realStocks > 0L) { showOutOfStockState(holder.itemView); inStockState = true } else if (!isInStock) updateButtons(!isInStock, item, holder.itemView)
        // Variant thumbnails are used only when the model has none. Every IMAGE asset is set in
        // turn, so the last image asset is the one left shown.
        if (thumbComputed.isNullOrEmpty()) variant?.thumbnails?.forEach { val assetModel = it.fragments.assetModel
            if (assetModel.assetType == AssetType.IMAGE) holder.itemView.findViewById<SimpleDraweeView>(ViewIds.thumbnailImage).setImageURI(assetModel.file?.url) } else
        thumbComputed.forEach { val assetModel = it.fragments.assetModel
            if (assetModel.assetType == AssetType.IMAGE) holder.itemView.findViewById<SimpleDraweeView>(ViewIds.thumbnailImage).setImageURI(assetModel.file?.url) }
        holder.itemView.findViewById<TextView>(ViewIds.packagingText).text = variant?.displayPackaging; holder.itemView.findViewById<TextView>(ViewIds.priceText).text = variant?.actualPrice?.formatPriceWithUnit(ctx); holder.itemView.findViewById<TextView>(ViewIds.productNameText).text = model?.name
        // isInStock and item are captured from this bind. addedToCart is read at tap time, so a
        // later markAddedVariant also blocks the add.
        holder.itemView.findViewById<TextView>(ViewIds.notifyText).setOnClickListener { if (isInStock) return@setOnClickListener; if (item == null && addedToCart != true) { FavoriteItem.createFromRecommend(CartRepository2, model)?.let { CartRepository2.addItem(it, true, holder.itemView.context) } } }
        // inStockState is read when tapped, so it reflects the latest bind.
        holder.itemView.findViewById<ImageView>(ViewIds.buyImage).setOnClickListener { trigger.resolve(SelectRecommendTrigger(this, inStockState ?: false)) }
        holder.itemView.findViewById<LinearLayout>(ViewIds.productLayout).setOnClickListener { model?.let { trigger.resolve(OpenProductDetailInRecommend(it, holder.layoutPosition)) } } }
    /**
     * Only a sold-out flag of true changes anything; with false, both controls stay as they are.
     */
    private fun updateButtons(isSoldOut: Boolean?, item: FavoriteItem?, view: View) { if (isSoldOut == true && item == null) { showTextState(view); showNotifyState(view) } else if (isSoldOut == true && item != null) { showTextState(view); showAddedState(view) } }
    private fun showTextState(row: View) { row.findViewById<ImageView>(ViewIds.buyImage).isVisible = false; row.findViewById<TextView>(ViewIds.notifyText).isVisible = true }
    private fun showNotifyState(row: View) { row.findViewById<TextView>(ViewIds.notifyText)?.setText(R.string.cart_product_notify_to_me); row.findViewById<TextView>(ViewIds.notifyText)?.setBackgroundResource(R.drawable.bg_notify_to_me_in_cell) }
    private fun showAddedState(row: View) { row.findViewById<TextView>(ViewIds.notifyText)?.setText(R.string.product_added_notify_cell_label); row.findViewById<TextView>(ViewIds.notifyText)?.setBackgroundResource(R.drawable.bg_add_to_cart_in_cell_added) }
    /**
     * Uses the same colours as showOutOfStockState with a 66 alpha prefix, so the text is faded.
     */
    private fun showSoldOutState(row: View) { applyUnavailableColors(row); row.findViewById<ImageView>(ViewIds.buyImage).setImageResource(2131231226) }
    private fun showOutOfStockState(row: View) { row.findViewById<TextView>(ViewIds.packagingText).setTextColor(Color.parseColor("#7c7c7c")); row.findViewById<TextView>(ViewIds.priceText).setTextColor(Color.parseColor("#333132")); row.findViewById<TextView>(ViewIds.productNameText).setTextColor(Color.parseColor("#333132")); row.findViewById<ImageView>(ViewIds.buyImage).setImageResource(2131231076) }
    private fun applyUnavailableColors(row: View) { row.findViewById<TextView>(ViewIds.packagingText).setTextColor(Color.parseColor("#667c7c7c")); row.findViewById<TextView>(ViewIds.priceText).setTextColor(Color.parseColor("#66333132")); row.findViewById<TextView>(ViewIds.productNameText).setTextColor(Color.parseColor("#66333132")) }
    /**
     * Acts only when the given id equals the default variant id, where two nulls also match, and a
     * view is bound. Otherwise addedToCart stays unchanged.
     */
    public fun markAddedVariant(addedVariantId: String?) { val variantId: String? = model?.defaultVariant?.id; if (addedVariantId != variantId) return; val row = getBoundView() ?: return; addedToCart = true; showAddedState(row) }
    public open override fun getLayoutRes(): Int = R.layout.item_recommend_product
    companion object
}
