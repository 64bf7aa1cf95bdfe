/*
 * Binds one recommended product row in the cart: its tag, packaging or servings, prices, name,
 * image and stock quantity. Taps on the minus and plus buttons become quantity triggers sent
 * through the TriggerLiveData. The stock info arrives separately through setProduct, which
 * refreshes the row only when the new value differs from the held one. bindViewHolder and onClick
 * both read that stored value, so the quantity shown and the quantity sent on a tap come from the
 * same source.
 */
package app.recommend

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.ext.formatPriceWithUnit
import app.brivinix.detailTitle
import app.model.product.StockQuantityInfo
import app.model2.ProductSmallModel
import app.presentation.item.PriceTag
import app.trigger.TriggerLiveData
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import com.facebook.drawee.view.SimpleDraweeView
import com.sylatra.consumer.R
import com.sylatra.data.type.ProductType
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The item is its own click listener for both buttons. A null trigger makes the taps do nothing.
 */
public class CartRecommendItem(public final val model: ProductSmallModel?, private final val priceInfo: PriceTag.Tag?, private final val trigger: TriggerLiveData?) : BaseFlexibleItem(), View.OnClickListener {
    /**
     * A null holder returns right after the base bind, so no view is touched.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any?>?) { super.bindViewHolder(adapter, holder, position, payloads); if (holder == null) return; val ctx: Context = holder.itemView.context
        // product here is the stored StockQuantityInfo field, not the model, so stock stays null
        // until setProduct gives a non-null value.
        val variant = model?.defaultVariant; val product = product; val stock = product?.quantity
        // The tag is made visible here when the info is visible, and hidden otherwise, so a rebound
        // row does not keep the state it had.
        if (priceInfo?.visible == true) { holder.itemView.findViewById<TextView>(ViewIds.tagText).visibility = View.VISIBLE; holder.itemView.findViewById<TextView>(ViewIds.tagText).setBackgroundColor(priceInfo.color); holder.itemView.findViewById<TextView>(ViewIds.tagText).text = priceInfo.text } else holder.itemView.findViewById<TextView>(ViewIds.tagText).visibility = View.GONE
        // BRIVINIX_BOX products show servings in place of packaging.
        holder.itemView.findViewById<TextView>(ViewIds.packagingText).text = if (model?.productType != ProductType.BRIVINIX_BOX) variant?.displayPackaging else variant?.servings
        // The origin price is shown only when it is above the actual price; like the tag, it is
        // hidden otherwise.
        if (priceInfo != null && priceInfo.originPrice > priceInfo.actualPrice) holder.itemView.findViewById<TextView>(ViewIds.originPriceText).visibility = View.VISIBLE else holder.itemView.findViewById<TextView>(ViewIds.originPriceText).visibility = View.GONE
        holder.itemView.findViewById<TextView>(ViewIds.priceText).text = priceInfo?.actualPrice?.formatPriceWithUnit(ctx)
        if (priceInfo != null) holder.itemView.findViewById<TextView>(ViewIds.priceText).setTextColor(priceInfo.actualPriceColor)
        holder.itemView.findViewById<TextView>(ViewIds.priceText).typeface = priceInfo?.actualPriceFont
        holder.itemView.findViewById<TextView>(ViewIds.originPriceText).text = priceInfo?.originPrice?.formatPriceWithUnit(ctx)
        // The strike-through flag is ORed in on each bind, so it stays set on rebinding. Only the
        // origin price view gets it.
        holder.itemView.findViewById<TextView>(ViewIds.originPriceText).paintFlags = holder.itemView.findViewById<TextView>(ViewIds.originPriceText).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.itemView.findViewById<TextView>(ViewIds.nameText).text = model?.name
        holder.itemView.findViewById<SimpleDraweeView>(ViewIds.productImage).setImageURI(model?.detailTitle())
        // A missing stock shows as 0.
        holder.itemView.findViewById<TextView>(ViewIds.quantityText).text = stock.let { it ?: 0L }.toString()
        // For a null or zero stock no icon is set, so the button keeps whatever icon it last had.
        updateFavoriteIcon(stock, holder.itemView)
        holder.itemView.findViewById<ImageButton>(ViewIds.decreaseButton).setOnClickListener(this)
        holder.itemView.findViewById<ImageButton>(ViewIds.increaseButton).setOnClickListener(this) }
    // The decrease button shows a different icon for a quantity of one than for more
    private fun updateFavoriteIcon(stock: Long?, view: View) { if (stock == 1L) view.findViewById<ImageButton>(ViewIds.decreaseButton).setImageResource(2131231223) else if (stock?.compareTo(1L)?.let { it > 0 } == true) view.findViewById<ImageButton>(ViewIds.decreaseButton).setImageResource(2131231240) }
    /**
     * The comparison uses equals, so an equal value does nothing and refresh runs only on a real
     * change.
     */
    public fun setProduct(product: StockQuantityInfo?) { if (this.product != product) { this.product = product; refresh() } }
    public open override fun getLayoutRes(): Int = R.layout.item_product_added_cart_recommend
    private var product: StockQuantityInfo? = null
    /**
     * Minus sends stock minus one with a delta of -1, so a stock of 3 becomes 2 and no stock
     * becomes 0. Plus sends stock plus one with a delta of 1, so no stock becomes 1.
     */
    public open override fun onClick(view: View?) { val stock = product?.quantity; when(view?.id) { ViewIds.decreaseButton -> trigger?.resolve(QuantityProductAddedTrigger(this, stock?.minus(1L) ?: 0L, -1L)); ViewIds.increaseButton -> trigger?.resolve(QuantityProductAddedTrigger(this, stock.let { it ?: 0L } +1L, 1)) } }
}
