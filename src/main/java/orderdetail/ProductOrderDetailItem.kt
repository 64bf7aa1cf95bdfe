/*
 * Fills one order-line row from an OrderLineItem and its optional VariantInfo: bindViewHolder
 * reads the nested product variant, builds a PriceTag from stock, promotion, prices, sale tags and
 * product type, then writes prices, badge, image, name, packaging, quantity, line total and a
 * quantity price label into the row's views. Row clicks go to a weakly held listener. A hidden
 * flag, changed through setHidden, drives an overlay view; it is applied on every bind and also
 * right away while the item still has a view. unbindViewHolder clears the row's click listener
 * before delegating to the parent.
 */
package orderdetail

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.viewholders.FlexibleViewHolder
import app.data.model.VariantInfo
import app.ext.format2
import app.ext.formatLong
import app.brivinix.displayName
import app.brivinix.fallbackName
import app.presentation.item.PriceTag
import app.model.product.PromoAutoInfo
import base.BaseFlexibleItem as BindableItem
import com.facebook.drawee.view.SimpleDraweeView
import com.sylatra.consumer.R
import com.sylatra.data.type.ProductType
import com.sylatra.widgets.logDebug
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import app.model2.OrderLineItem
import eu.davidea.flexibleadapter.items.IFlexible

class ProductOrderDetailItem(
    val model: OrderLineItem,
    private val pricing: VariantInfo?,
    listener: ItemClickListener?
) :
    BindableItem() {

    /**
     * Held weakly so this item does not keep the listener alive; once it is collected, getListener
     * returns null and clicks do nothing.
     */
    private val listener: WeakReference<ItemClickListener> = WeakReference(listener)
    /**
     * Any link in this chain may be null, so every later read of product uses safe calls with
     * fallbacks.
     */
    private val product = model.productVariant?.fragments?.orderProductVariant

    /**
     * Kept on the item rather than the view, so the overlay state survives rebinding to a recycled
     * row.
     */
    private var hidden = false

    interface ItemClickListener {
        fun onItemClicked(item: ProductOrderDetailItem, view: View)
    }

    fun getListener(): ItemClickListener? {
        return listener.get()
    }

    private fun onItemClick(item: ProductOrderDetailItem, itemView: View, view: View?) {
        // The listener receives the row's image view, not the view that was clicked.
        item.getListener()?.onItemClicked(item, itemView.findViewById(R.id.img))
    }

    private fun setOverlayVisible(itemView: View) {
        // Hidden items hide the overlay; shown items show it.
        if (hidden) {
            itemView.findViewById<View>(R.id.overlay).visibility = View.GONE
            return
        }
        itemView.findViewById<View>(R.id.overlay).visibility = View.VISIBLE
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, viewHolder: FlexibleViewHolder?, position: Int) {
        // Cleared before delegating so a recycled row no longer calls back into this item.
        viewHolder?.itemView?.setOnClickListener(null)
        super.unbindViewHolder(adapter, viewHolder, position)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        if (holder != null) {
            var itemView = holder.itemView
            var promotionInfo: PromoAutoInfo? = pricing?.promotionInfo
            var productType = product?.product?.productType
            var isNormalProduct = true
            // Combo and box products skip the coupon check below, so their struck-through original
            // price can show without a coupon.
            if (productType == ProductType.PRODUCT_COMBO || productType == ProductType.BRIVINIX_BOX) {
                isNormalProduct = false
            }
            // Missing prices become 0, so with both missing, serverPrice > actualPrice is false
            // and the original price stays hidden.
            var actualPrice = product?.displayActualPrice?.toLong() ?: 0L
            var serverPrice = product?.serverActualPrice?.toLong() ?: 0L
            val context = itemView.context
            var priceTag =
                PriceTag.createTag(
                    context,
                    pricing?.stockInfo,
                    promotionInfo,
                    actualPrice,
                    serverPrice,
                    product?.product?.saleTags?.map { it.fragments.saleTagModel },
                    productType
                )
            logDebug(
                ProductOrderDetailItem::class.java,
                "ProductOrderDetailItem: $serverPrice - $actualPrice - ${promotionInfo?.isCouponApplicable}"
            )
            // Example: server 120, actual 100, coupon applicable gives a struck-through
            // priceTag.originPrice; same prices on a normal product without a coupon hide it. The
            // shown text comes from the tag, not from serverPrice.
            if (serverPrice > actualPrice && (promotionInfo?.isCouponApplicable == true || !isNormalProduct)) {
                // OR adds strike-through while keeping the TextView's other paint flags.
                itemView.findViewById<TextView>(R.id.little_price).paintFlags =
                    (itemView.findViewById<TextView>(R.id.little_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                itemView.findViewById<TextView>(R.id.little_price).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.little_price).text =
                    priceTag.originPrice.format2()
            } else {
                itemView.findViewById<TextView>(R.id.little_price).visibility = View.GONE
            }
            if (priceTag.visible) {
                itemView.findViewById<TextView>(R.id.promotion_price).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.promotion_price).text = priceTag.text
                itemView.findViewById<TextView>(R.id.promotion_price)
                    .setBackgroundColor(priceTag.color)
            } else {
                itemView.findViewById<TextView>(R.id.promotion_price).visibility = View.GONE
            }

            // The image is loaded from the value that fallbackName returns for the line item.
            itemView.findViewById<SimpleDraweeView>(R.id.img).setImageURI(model.fallbackName())
            itemView.findViewById<TextView>(R.id.price).text =
                priceTag.actualPrice.format2()
            itemView.findViewById<TextView>(R.id.price).setTextColor(priceTag.actualPriceColor)
            itemView.findViewById<TextView>(R.id.currency_price).setTextColor(priceTag.actualPriceColor)
            itemView.findViewById<TextView>(R.id.product_name).setTextColor(priceTag.productNameColor)
            itemView.findViewById<TextView>(R.id.product_name).text =
                model.displayName()
            itemView.findViewById<TextView>(R.id.txt_stock_comment).text =
                product?.displayPackaging
            itemView.findViewById<TextView>(R.id.quantity).text =
                model.quantity.toLong().format2()
            // The line total comes from the line item's own actualPrice, not from the PriceTag,
            // and is inserted into the value_text_format string.
            itemView.findViewById<TextView>(R.id.quantity_times_price).text =
                itemView.resources.getString(R.string.value_text_format, model.actualPrice.formatLong())

            var priceComment =
                pricing?.quantityInfo?.buildDefaultLabel(
                    itemView.context
                )
            // A null or empty label hides the view, so an old label from a recycled row never
            // lingers.
            var isShowPriceComment = !(priceComment == null || priceComment.isEmpty())

            if (isShowPriceComment) {
                itemView.findViewById<TextView>(R.id.price_comment).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.price_comment).text = priceComment
            } else {
                itemView.findViewById<TextView>(R.id.price_comment).visibility = View.GONE
            }
            setOverlayVisible(itemView)
            // Set again on every bind, so the row's listener always points at the item bound most
            // recently.
            itemView.setOnClickListener { view ->
                this.onItemClick(
                    this,
                    itemView,
                    view
                )
            }
        }
    }

    override fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        // Null when no view is attached; the new flag is then applied at the next bind.
        var holder = getItemView()
        if (holder != null) {
            this.setOverlayVisible(holder)
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_line
}
