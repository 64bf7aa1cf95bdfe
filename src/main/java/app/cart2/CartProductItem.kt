/*
 * A cart row in a FlexibleAdapter list that shows one product variant with its image, name,
 * quantity controls, price, stock state and label, and turns taps into cart-update or
 * product-detail triggers. The setters for cartProduct, stockInfo and cartQuantity mark the row
 * dirty and fire CounterTriggerB. resetPendingState, updatePendingEntry and updateProductInfo mark
 * it dirty and then call applyPendingUpdate, which runs refresh once and clears the flag.
 * bindViewHolder shows a shimmer placeholder until both cartProduct and stockInfo are set; after
 * that, bindProductViews fills the row and chooses between the out-of-stock state, an
 * available-quantity warning and normal price display. Click handlers work out the new quantity
 * from cartQuantity and send an UpdateCart through the shared TriggerLiveData.
 */
package app.cart2

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.sylatra.consumer.R
import com.sylatra.data.type.ProductType
import com.sylatra.data.type.StockStatus
import com.sylatra.widgets.ConstraintLayout
import com.sylatra.widgets.ShimmerLayout
import com.sylatra.widgets.SwipeRevealLayout
import com.sylatra.widgets.logDebug
import eu.davidea.flexibleadapter.FlexibleAdapter
import base.BaseFlexibleItem
import eu.davidea.flexibleadapter.items.ISectionable as BindableItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.cart.AnalyticsEvents
import app.cart.CartUpdater
import app.cart.section.CartSectionItem
import eu.davidea.viewholders.FlexibleViewHolder
import com.sylatra.consumer.R.id as ViewIds
import app.ext.format2
import app.ext.formatPriceWithUnit
import app.ext.resolveShipmentLineItemPrice as resolveShipmentPrice
import app.brivinix.labelTitle
import app.brivinix.mainTitle
import app.model.product.PromoAutoInfo
import app.model.product.StockInfo
import app.model.product.StockQuantityInfo
import app.model2.LineItemErrorModel
import app.model2.ProductCellModel
import app.presentation.item.PriceTag
import app.trigger.CounterTriggerB
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetailInCart
import app.trigger2.UpdateCart
import app.util.SpannableTexts

/**
 * The constructor quantity sets the initial cartQuantity and the fixed productId and variantId.
 * sectionItem is the header returned by getHeader.
 */
class CartProductItem(
    quantity: StockQuantityInfo,
    private val trigger: TriggerLiveData,
    private val sectionItem: CartSectionItem?
) : BaseFlexibleItem(),
    View.OnClickListener, BindableItem<FlexibleViewHolder, CartSectionItem> {

    /**
     * Null and equal values are ignored, so once this is set it cannot go back to null. A change
     * only marks the row dirty; the next applyPendingUpdate call does the refresh.
     */
    var cartProduct: ProductCellModel? = null
        set(value) {
            if (value != null && value != field) {
                field = value
                dirty = true
            }
        }

    /**
     * Same null and equality filter as cartProduct. A change also fires CounterTriggerB on the
     * shared trigger.
     */
    var stockInfo: StockInfo? = null
        set(value) {
            if (value != null && value != field) {
                field = value
                dirty = true
                trigger.resolve(CounterTriggerB)
            }
        }

    /**
     * Set by data changes and consumed only by applyPendingUpdate, so several changes in a row
     * lead to a single refresh.
     */
    private var dirty: Boolean = false

    /**
     * The flag is cleared before refresh, so a second call with no new change does nothing.
     */
    private fun applyPendingUpdate() {
        if (dirty) {
            dirty = false
            refresh()
        }
    }

    /**
     * Clears the error info and the failed-update entry. The row is marked dirty only if one of
     * them was non-null, so calling this on an already clean row refreshes only if an earlier
     * change is still pending.
     */
    fun resetPendingState() {
        if (productInfo != null) {
            productInfo = null
            dirty = true
        }
        if (pendingEntry != null) {
            pendingEntry = null
            dirty = true
        }
        applyPendingUpdate()
    }

    /**
     * The last failed quantity update whose attempted quantity exceeded the available quantity.
     * bindDiscountView gives it first priority.
     */
    private var pendingEntry: Map.Entry<CartUpdater.QuantifiedItem, CartUpdater.UpdateOutcome?>? = null

    /**
     * Only a Failed outcome can be kept; a null entry or any other outcome clears the field.
     * Missing quantities count as 0. Example: available 3, attempted 5 keeps the new entry;
     * available 5, attempted 5 keeps whatever entry was already stored.
     */
    fun updatePendingEntry(entry: Map.Entry<CartUpdater.QuantifiedItem, CartUpdater.UpdateOutcome?>?) {
        val v = if (entry?.value == CartUpdater.UpdateOutcome.Failed) {
            val quantity = entry.key.availableQuantity ?: 0L
            val attemptedQuantity = entry.key.quantityTo ?: 0L
            if (quantity >= attemptedQuantity) {
                // the available quantity already covers the attempted one,
                // keep the current pending entry
                pendingEntry
            } else entry
        } else null

        val current = pendingEntry
        // Identity is checked first, then key and outcome equality, so an entry with equal content
        // does not trigger a refresh.
        if (current === v) return
        if (current?.key == v?.key && current?.value == v?.value) {
            // same item and same outcome as the current entry
            return
        }
        pendingEntry = v
        dirty = true

        applyPendingUpdate()
    }

    /**
     * Assigning this directly skips the dirty flag. Use updateProductInfo to have the row redrawn.
     */
    var productInfo: LineItemErrorModel? = null

    fun updateProductInfo(info: LineItemErrorModel?) {
        if (info != productInfo) {
            productInfo = info
            dirty = true
            applyPendingUpdate()
        }
    }

    /**
     * This setter does not mark the row dirty. It refreshes only if an earlier change left the
     * dirty flag set; otherwise the new variants show on the next bind.
     */
    var variants: List<PromoAutoInfo>? = null
        set(value) {
            if (value != field) {
                field = value
                applyPendingUpdate()
            }
        }

    /**
     * Unlike the other setters, this one accepts null. bindProductViews then treats the quantity
     * as 0.
     */
    var cartQuantity: StockQuantityInfo? = quantity
        set(value) {
            if (value != field) {
                field = value
                dirty = true
                trigger.resolve(CounterTriggerB)
            }
        }

    /**
     * Changes the bound view directly without a refresh. INVISIBLE keeps the controls' space in
     * the layout, unlike the GONE used while the shimmer is showing.
     */
    var controlsVisible: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                val view = getBoundView()
                view?.findViewById<View>(ViewIds.controlsView)
                    ?.visibility = if (value) View.VISIBLE else View.INVISIBLE
            }
        }

    override fun getHeader(): CartSectionItem? = sectionItem
    /**
     * The header is fixed by the constructor, so this setter ignores its argument.
     */
    override fun setHeader(item: CartSectionItem?) {}

    override fun getLayoutRes(): Int {
        return R.layout.cart_product_item
    }

    /**
     * Taken once from the constructor quantity; later cartQuantity changes do not update these.
     */
    val productId: String = quantity.productId
    val variantId: String = quantity.variantId

    /**
     * The swipe layout is closed without animation so a recycled row never appears open. The item
     * registers itself as the click listener on every tappable child, and onClick tells them apart
     * by view id.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        holder?.itemView?.let { view ->
            view.findViewById<SwipeRevealLayout>(ViewIds.swipeRevealLayout).apply {
                close(false)
            }
            view.findViewById<ImageView>(ViewIds.imgDecrease)
                .setOnClickListener(this)
            view.findViewById<ImageView>(ViewIds.imgRemove)
                .setOnClickListener(this)
            view.findViewById<ImageView>(ViewIds.imgIncrease)
                .setOnClickListener(this)
            view.findViewById<LinearLayout>(ViewIds.layoutAddToCart)
                .setOnClickListener(this)
            view.findViewById<View>(ViewIds.viewRemove)
                .setOnClickListener(this)
            view.findViewById<FrameLayout>(ViewIds.frameOverlay)
                .setOnClickListener(this)
            view.findViewById<ConstraintLayout>(ViewIds.layoutContent)
                .setOnClickListener(this)

            val theCartProduct = this.cartProduct
            val theStockInfo = this.stockInfo

            // Content is shown only when both the product and its stock info are present.
            // Otherwise the shimmer replaces the row and the controls are GONE.
            if (theCartProduct != null && theStockInfo != null) {
                bindProductViews(view, theCartProduct)
                view.findViewById<ShimmerLayout>(ViewIds.shimmerLayout).visibility = View.GONE
                view.findViewById<SwipeRevealLayout>(ViewIds.swipeRevealLayout).visibility = View.VISIBLE
                view.findViewById<View>(ViewIds.controlsView)
                    .visibility = if (!controlsVisible) View.INVISIBLE else View.VISIBLE
            } else {
                view.findViewById<ShimmerLayout>(ViewIds.shimmerLayout).visibility = View.VISIBLE
                view.findViewById<SwipeRevealLayout>(ViewIds.swipeRevealLayout).visibility = View.GONE
                view.findViewById<View>(ViewIds.controlsView).visibility = View.GONE
            }
        }
    }

    /**
     * A missing quantity counts as 0, so the first tap asks for quantity 1 with a delta of +1.
     */
    private fun increaseQuantity() {
        val quantity = cartQuantity?.quantity ?: 0L
        trigger.resolve(UpdateCart(this, quantity + 1, 1, false))
    }

    /**
     * Builds the price tag from stock info, the matched promo, cart prices and sale tags, then
     * applies its colors, prices and sale label to the row. The tag is returned so the caller can
     * reuse its product name color.
     */
    private fun bindPriceInfo(view: View, promo: PromoAutoInfo?): PriceTag.Tag {
        logDebug(
            javaClass,
            "updateCartInfo: ActualPriceQuantityInfo: ${cartQuantity?.maxQuantity?.toLong()} " +
                " - ActualPriceCellModel: ${cartProduct?.resolveShipmentPrice()}" +
                " - ActualPriceStockInfo: ${stockInfo?.actualPrice}"
        )

        val product = cartProduct?.product
        val tag = PriceTag.factory.createTag(
            view.context,
            stockInfo,
            promo,
            cartProduct?.displayActualPrice,
            cartProduct?.originPrice,
            product?.saleTags?.map { it.fragments().saleTagModel() },
            product?.productType
        )
        // Combo products hide the origin price unless a coupon applies.
        val showOriginPrice = product?.productType != ProductType.PRODUCT_COMBO
        val showCoupon = promo?.isCouponApplicable ?: false

        view.findViewById<TextView>(ViewIds.tvActualPrice)
            .setTextColor(tag.actualPriceColor)

        view.findViewById<TextView>(ViewIds.tvActualPriceUnit)
            .setTextColor(tag.actualPriceColor)

        view.findViewById<TextView>(ViewIds.tvActualPrice)
            .text = tag.actualPrice.format2()

        val originPriceTxt = view.findViewById<TextView>(ViewIds.tvOriginPrice)
        originPriceTxt.text = tag.originPrice.formatPriceWithUnit(view.context)
        // Example: actual 80 and origin 100 on a normal product shows the struck-through 100. On a
        // combo without a coupon it stays GONE, and an equal or lower origin price is always
        // hidden.
        originPriceTxt.visibility = if (tag.actualPrice < tag.originPrice && (showCoupon || showOriginPrice)) View.VISIBLE else View.GONE
        // OR-ing in the flag leaves it set on every rebind without affecting the other paint
        // flags.
        originPriceTxt.paintFlags = originPriceTxt.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        val saleTagView = view.findViewById<TextView>(ViewIds.tvSaleTag)
        saleTagView.visibility = if (tag.visible) View.VISIBLE else View.GONE
        saleTagView.text = tag.text
        saleTagView.setBackgroundColor(tag.color)
        return tag
    }

    /**
     * The Long quantity is narrowed with toInt before the text is built.
     */
    private fun setDiscountText(quantity: Long, view: View) {
        view.findViewById<TextView>(ViewIds.tvAvailableQuantity)
            .text = SpannableTexts.buildAvailableQuantityText(
                view.resources,
                quantity.toInt()
            )
    }

    /**
     * Shows the available-quantity warning from the first source that applies: the failed pending
     * update, then a stockInfo shortfall, then a line stock shortfall. Example: cart quantity 5
     * and stockInfo available 3 shows 3. If none applies, the text is hidden.
     */
    private fun bindDiscountView(it: View) {
        val quantityItem = pendingEntry
        val theStockInfo = stockInfo
        val itemQuantity = cartQuantity
        val lineStockInfo = productInfo?.productStockInfo?.fragments?.productStockInfo
        if (quantityItem != null) {
            it.findViewById<TextView>(ViewIds.tvAvailableQuantity).visibility =
                View.VISIBLE
            setDiscountText(
                quantityItem.key.availableQuantity ?: 0,
                it
            )
        } else if (itemQuantity != null && theStockInfo != null && theStockInfo.availableQuantity < itemQuantity.quantity) {
            it.findViewById<TextView>(ViewIds.tvAvailableQuantity).visibility =
                View.VISIBLE
            setDiscountText(theStockInfo.availableQuantity, it)
        } else if (itemQuantity != null && lineStockInfo != null && (lineStockInfo.availableQuantity?.toLong() ?: 0L) < itemQuantity.quantity) {
            it.findViewById<TextView>(ViewIds.tvAvailableQuantity).visibility =
                View.VISIBLE
            setDiscountText(
                lineStockInfo.availableQuantity?.toLong() ?: 0,
                it
            )
        } else {
            it.findViewById<TextView>(ViewIds.tvAvailableQuantity).visibility =
                View.GONE
        }
    }

    /**
     * Sets the quantity controls for the states 0, 1 and 2 or more, decides the out-of-stock
     * state, then binds price and label. It is called only after bindViewHolder has checked
     * cartProduct and stockInfo.
     */
    private fun bindProductViews(
        view: View,
        product: ProductCellModel
    ) {
        val quantity = cartQuantity?.quantity ?: 0L
        val stockInfo = this.stockInfo

        view.findViewById<SimpleDraweeView>(ViewIds.imgProduct)
            .setImageURI(product?.mainTitle())

        view.findViewById<SwipeRevealLayout>(ViewIds.swipeRevealLayout).apply {
            setLockDrag(false)
        }

        view.findViewById<TextView>(ViewIds.tvPackaging).text =
            product.displayPackaging
        view.findViewById<TextView>(ViewIds.tvProductName).text =
            product.labelTitle()
        view.findViewById<TextView>(ViewIds.tvQuantity).text =
            quantity.toString()

        // Update view state
        if (quantity <= 0L) {
            // swipe footer must be closed immediately
            // can't let be unlocked
            val swipeRevealLayout = view.findViewById<SwipeRevealLayout>(ViewIds.swipeRevealLayout)
            if (swipeRevealLayout.isOpened()) {
                swipeRevealLayout.close(false)
            }
            swipeRevealLayout.setLockDrag(true)

            // At quantity 0 an add-to-cart button replaces the counter. layoutQuantity is
            // INVISIBLE rather than GONE so it keeps its space.
            view.findViewById<View>(ViewIds.viewEmptyQuantity).visibility =
                View.VISIBLE
            view.findViewById<LinearLayout>(ViewIds.layoutAddToCart).visibility =
                View.VISIBLE
            view.findViewById<LinearLayout>(ViewIds.layoutQuantity).visibility =
                View.INVISIBLE
            view.findViewById<ImageView>(ViewIds.imgRemove).visibility =
                View.GONE
            view.findViewById<ImageView>(ViewIds.imgDecrease).visibility =
                View.GONE

        } else if (quantity == 1L) {
            // At quantity 1 the remove icon takes the place of the decrease icon, because the next
            // step down empties the line.
            view.findViewById<View>(ViewIds.viewEmptyQuantity).visibility =
                View.GONE
            view.findViewById<LinearLayout>(ViewIds.layoutAddToCart).visibility =
                View.GONE
            view.findViewById<LinearLayout>(ViewIds.layoutQuantity).visibility =
                View.VISIBLE
            view.findViewById<ImageView>(ViewIds.imgRemove).visibility =
                View.VISIBLE
            view.findViewById<ImageView>(ViewIds.imgDecrease).visibility =
                View.GONE
        } else if (quantity >= 2L) {
            view.findViewById<View>(ViewIds.viewEmptyQuantity).visibility =
                View.GONE
            view.findViewById<LinearLayout>(ViewIds.layoutAddToCart).visibility =
                View.GONE
            view.findViewById<LinearLayout>(ViewIds.layoutQuantity).visibility =
                View.VISIBLE
            view.findViewById<ImageView>(ViewIds.imgRemove).visibility =
                View.GONE
            view.findViewById<ImageView>(ViewIds.imgDecrease).visibility =
                View.VISIBLE
        }

        val lineStockInfo = productInfo?.productStockInfo?.fragments?.productStockInfo

        // Out of business if either stockInfo or the line error's stock info says so.
        val stockOutOfBusiness = stockInfo?.stockStatus == StockInfo.StockAvailability.OUT_OF_BUSINESS ||
            lineStockInfo?.stockStatus == StockStatus.OUT_OF_BUSINESS
        val isAvailableHasStock = lineStockInfo?.availableStock != false &&
            lineStockInfo?.stockStatus != StockStatus.OUT_OF_STOCK &&
            stockInfo?.stockStatus != StockInfo.StockAvailability.OUT_OF_STOCK
        val hasNoAvailableStock = lineStockInfo?.availableQuantity?.toLong() == 0L
        // Only applies when quantity is above 0. It reduces to: out of business, no available
        // stock, or a line available quantity of 0. Example: quantity 2 with line available 0 is
        // out of stock; quantity 0 never is.
        val isOutOfStock = quantity > 0L && (
            ((!isAvailableHasStock || hasNoAvailableStock) && !stockOutOfBusiness) ||
                stockOutOfBusiness
        )
        when {
            isOutOfStock -> {
                // swipe footer must be closed immediately
                // can't let be unlocked
                val swipeRevealLayout = view.findViewById<SwipeRevealLayout>(ViewIds.swipeRevealLayout)
                if (swipeRevealLayout.isOpened()) {
                    swipeRevealLayout.close(false)
                }
                swipeRevealLayout.setLockDrag(true)
                view.findViewById<TextView>(ViewIds.tvAvailableQuantity).visibility =
                    View.GONE
                view.findViewById<Group>(ViewIds.groupOutOfStock).apply {
                    visibility = View.VISIBLE
                    updatePreLayout(view.findViewById<ConstraintLayout>(ViewIds.layoutContent))
                }
                // The out-of-stock image differs between the out-of-business case and a plain
                // stock shortage.
                if (stockOutOfBusiness) {
                    view.findViewById<ImageView>(ViewIds.imgOutOfStock)
                        .setImageResource(2131231162)
                } else {
                    view.findViewById<ImageView>(ViewIds.imgOutOfStock)
                        .setImageResource(2131231165)
                }
            }
            else -> {
                view.findViewById<Group>(ViewIds.groupOutOfStock).apply {
                    visibility = View.GONE
                    updatePreLayout(view.findViewById<ConstraintLayout>(ViewIds.layoutContent))
                }
                // The quantity warning is shown only outside the out-of-stock state, which hides
                // it.
                bindDiscountView(view)
            }
        }

        val selectedVariant = variants?.firstOrNull { cartQuantity?.giftNames?.indexOf(it.id) ?: -1 >= 0 }

        // The matched promo, if any, drives the price tag and the coupon check on the origin
        // price.
        val priceTag = bindPriceInfo(view, selectedVariant)

        // The product name takes its color from the same tag as the prices, so name and price
        // styling stay in step.
        view.findViewById<TextView>(ViewIds.tvProductName).setTextColor(priceTag.productNameColor)

        // The label is hidden when cartQuantity is null or the built label is null or empty.
        val label = cartQuantity?.buildDefaultLabel(view.context)
        if (!label.isNullOrEmpty()) {
            view.findViewById<TextView>(ViewIds.tvLabel).apply {
                visibility = View.VISIBLE
                text = label
            }
        } else {
            view.findViewById<TextView>(ViewIds.tvLabel).visibility = View.GONE
        }
    }

    /**
     * Every cart change goes through UpdateCart with the target quantity, the signed delta and a
     * flag that is true only for whole-line removal.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // The guard stops a decrease below 0; analytics records the resulting quantity.
            R.id.imgDecrease -> {
                val quantity = cartQuantity?.quantity ?: 0L
                if (quantity > 0L) {
                    val newQuantity = quantity - 1L
                    trigger.resolve(UpdateCart(this, newQuantity, -1, false))
                    AnalyticsEvents.logRemoveQuantityCartScreen(cartProduct, newQuantity)
                }
            }
            // Shown only at quantity 1, so this normally asks for 0 with a delta of -1 and logs a
            // product removal rather than a quantity change.
            R.id.imgRemove -> {
                val quantity = cartQuantity?.quantity ?: 0L
                if (quantity > 0L) {
                    trigger.resolve(UpdateCart(this, quantity - 1L, -1, false))
                    AnalyticsEvents.logRemoveProductCartScreen(cartProduct)
                }
            }
            R.id.imgIncrease -> {
                val quantity = cartQuantity?.quantity ?: 0L
                // Analytics records the target quantity before increaseQuantity sends the update.
                AnalyticsEvents.logAddQuantityCartScreen(cartProduct, quantity + 1)
                increaseQuantity()
            }
            R.id.layoutAddToCart -> {
                increaseQuantity()
            }
            // Removes the whole line: target 0 and a delta equal to minus the current quantity.
            // Example: quantity 4 sends target 0, delta -4 and flag true.
            R.id.viewRemove, R.id.vErrorBackground -> {
                trigger.resolve(UpdateCart(this, 0L, -(cartQuantity?.quantity ?: 0L), true))
            }
            R.id.layoutContent -> {
                // Tapping the row content asks for the product detail of this item.
                trigger.resolve(OpenProductDetailInCart(this))
            }
        }
    }
}
