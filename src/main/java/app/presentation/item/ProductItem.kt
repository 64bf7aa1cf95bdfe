/*
 * Binds one product cell in a FlexibleAdapter list and turns its taps into cart changes, notify-me
 * registrations, analytics events and navigation triggers. Binding reads the model and the current
 * stockInfo and builds a PriceTag for colours and the sale label. bindCartState then picks one of
 * three cell states: unavailable, not in the cart, or in the cart with a stepper. The stepper
 * handlers send quantity deltas to the CartViewModel, while the counts shown come from stockInfo,
 * which is replaced through updateStockInfo or its setter. setGroupAndListener supplies the group
 * key and listener that onClick and the add button read.
 */
package app.presentation.item

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import app.cart.CartViewModel
import app.cart.FavoriteItem
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.ProductGroupInfo.ProductGroupType
import app.data.model.VariantInfo
import app.ext.firstTypeNameOfTypeAlias
import app.ext.formatPriceWithUnit
import app.brivinix.detailTitle
import app.model.product.StockInfo.StockAvailability
import app.model.product.StockQuantityInfo
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import app.trigger2.OpenProductDetail.Data as ProductData
import recommend.viewmodel.OpenRecommendTrigger
import cartitems.CartProductItem
import com.sylatra.consumer.R
import com.sylatra.data.type.CategoryType
import com.sylatra.data.type.ProductType
import com.sylatra.data.type.UIBoardType
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.widgets.logDebug
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import eu.davidea.flexibleadapter.items.IFlexible
import me.grantland.widget.AutofitTextView
import app.model2.ProductSmallModel
import app.model2.ProductSmallModel.DefaultVariant
import java.lang.ref.WeakReference

class ProductItem(
    var boardType: UIBoardType? = null,
    private val categoryName: String? = null,
    private val categorySlug: String? = null,
    private val sourceId: String? = null,
    private val sourceName: String? = null,
    private val categoryType: CategoryType? = null,
    private val group: List<ProductData>,
    private val sourceType: ProductGroupType? = null,
    val model: ProductSmallModel,
    private val clickEvents: TriggerLiveData?,
    private val cart: CartViewModel? = null,
    private val trackingDetail: ViewProductDetail? = null,
) : CartProductItem(), View.OnClickListener {

    /**
     * Held weakly so the item does not keep the listener alive; once get() returns null, the add
     * button's selection callback is skipped.
     */
    private var listener: WeakReference<ProductItemListener>? = null
    /**
     * Passed on as recommendId in onClick, and only when boardType is HOME.
     */
    private var groupKey: String? = null
    /**
     * Rebuilt on every bind and reused by increaseQuantity for the recommend trigger, so it stays
     * null until the first bind.
     */
    private var priceDisplay: PriceTag.Tag? = null

    /**
     * Stock status and cart quantity for the default variant. bindCartState, increaseQuantity and
     * updateNotifyButton treat null as unavailable, and a missing quantity counts as 0.
     */
    var stockInfo: VariantInfo? = null
        set(value) {
            // An equal value is ignored, so repeated updates with the same info do not call
            // notifyChanged again.
            if (field != value) {
                field = value
                logDebug("ProductItem_StockInfo: ${stockInfo?.stockInfo}")
                notifyChanged()
            }
        }

    override fun onBindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder leaves the cell unbound.
        val itemView = holder?.itemView ?: return
        val context = itemView.context
        val variant = model.defaultVariant
        // A null tag list binds as no model sale labels.
        val saleTags = model.saleTags ?: ArrayList()

        // Listeners are set again on every bind because the view may be recycled from another
        // item; each lambda captures this item.
        itemView.setOnClickListener(this)
        itemView.findViewById<ImageView>(ViewIds.decreaseButton).setOnClickListener {
            decreaseQuantity()
        }
        itemView.findViewById<ImageView>(ViewIds.increaseButton).setOnClickListener {
            increaseQuantity()
        }
        // The add button both adds one unit and tells the listener, if one is still held. Even
        // when the product is unavailable and increaseQuantity takes the notify-me path, the
        // listener is still told.
        itemView.findViewById<View>(ViewIds.addToCartButton).setOnClickListener {
            increaseQuantity()
            listener?.get()?.onProductSelected(productId = model.id)
        }

        // The tag derives display prices, colours and the sale label from stock, promotion and
        // sale tags. Inside the apply block, unqualified names such as productNameColor,
        // actualPrice and originPrice resolve on the tag before the item.
        priceDisplay = PriceTag.factory.createTag(
            context = context,
            stockData = stockInfo?.stockInfo,
            promoAutoData = stockInfo?.promotionInfo,
            price = variant.displayActualPrice,
            originPrice = variant.originPrice,
            labels = saleTags.map { tag -> tag.fragments.saleTagModel },
            productType = model.productType
        ).apply {
            itemView.findViewById<TextView>(ViewIds.productNameText).apply {
                text = model.name
                setTextColor(productNameColor)
            }
            itemView.findViewById<com.sylatra.widgets.ImageView>(ViewIds.productImage).apply {
                setImageURI(model.detailTitle())
            }
            itemView.findViewById<TextView>(ViewIds.originText)
                .text = model.origin
            itemView.findViewById<TextView>(ViewIds.giftLabel).apply {
                isVisible = model.productType == ProductType.GIFT
            }
            // Boxes show the servings text in place of the packaging text.
            itemView.findViewById<TextView>(ViewIds.packagingText)
                .text = if (model.productType == ProductType.BRIVINIX_BOX) variant.servings else variant.displayPackaging
            itemView.findViewById<TextView>(ViewIds.actualPriceText)
                .text = actualPrice.formatPriceWithUnit(context = context)
            // OR-ing in the strike-through flag changes nothing on rebind. The old price shows
            // only when it is above the actual price: 50000 over 45000 is shown, and equal prices
            // hide it.
            itemView.findViewById<TextView>(ViewIds.originPriceText).apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = originPrice.formatPriceWithUnit(context = context)
                isVisible = originPrice > actualPrice
            }
        }
        // Cart state is bound before updateNotifyButton. For an unavailable product already
        // registered in CartRepository2, the added background and label then replace the notify
        // ones.
        bindCartState(itemView, priceDisplay ?: return)
        updateNotifyButton(itemView, model, variant)
        // The overlay is hidden but keeps its layout space.
        itemView.findViewById<FrameLayout>(ViewIds.overlayLayout).isInvisible = true
        super.onBindViewHolder(adapter, holder, position, payloads)
    }

    /**
     * Does nothing when boundView() yields null. For an unavailable product it registers a
     * notify-me entry once per product and variant. Otherwise it sends a +1 delta with weight
     * equal to the new count: a current quantity of 2 sends weight 3 and quantity 1.
     */
    private fun increaseQuantity() {
        val itemView = boundView() ?: return
        val variant = model.defaultVariant
        val quantity = stockInfo?.quantityInfo?.quantity ?: 0L
        val stockInfo = stockInfo?.stockInfo
        val itemKind = StockQuantityInfo.ItemKind.factory.fromProductType(model.productType)

        if (stockInfo == null ||
            stockInfo.stockStatus == StockAvailability.OUT_OF_STOCK ||
            stockInfo.stockStatus == StockAvailability.OUT_OF_BUSINESS
        ) {
            // Switches the button to the added look right away, for logged-in users only, before
            // the registration check below.
            updateAddedState(itemView)
            // notify me
            if (CartRepository2.instance.findItem(productId = model.id, variantId = variant.id) == null) {
                showCartDialog(
                    product = model,
                    variant = variant
                )
                AnalyticsEvents.instance.logNotifyMe(
                    model.id,
                    model.name
                )
            }
        } else {
            // Analytics receive the count from before the change.
            trackCartChange(quantity)

            // The input carries the resulting count as weight and the one-unit delta as quantity;
            // the item kind comes from the product type.
            cart?.addItemArray(
                CartViewModel.ProductCartInput(
                    productId = model.id,
                    variantId = variant.id,
                    title = variant.firstTypeNameOfTypeAlias(),
                    description = model.recommendId,
                    productType = itemKind,
                    policy = model.policy?.fragments?.policyModel,
                    weight = quantity + 1,
                    quantity = 1L
                )
            )
            // A first add offers the products bought with it (BaseActivity opens them).
            if (quantity == 0L) clickEvents?.resolve(OpenRecommendTrigger(model, priceDisplay))
        }
    }

    /**
     * A quantity above zero logs the new count, so 3 is logged as 4. A first add logs one
     * screen-specific event. The branches are checked in order and the first match wins, so the
     * sourceType branches take precedence over the category board branches. No event is logged
     * when none matches.
     */
    private fun trackCartChange(quantity: Long) {
        if (quantity > 0) {
            AnalyticsEvents.instance.logAddQuantityCell(
                model,
                quantity + 1
            )
        } else {
            if (sourceType == ProductGroupType.ProductGroup
                && boardType == UIBoardType.HOME
            ) {
                AnalyticsEvents.instance.logAddToCartHomeScreen(
                    model
                )
            } else if (sourceType == ProductGroupType.ProductGroupOpened
                && (boardType == UIBoardType.HOME || boardType == UIBoardType.SEARCH)
            ) {
                AnalyticsEvents.instance.logAddToCartProductGroup(
                    model,
                    sourceId,
                    sourceName
                )
            } else if (sourceType == ProductGroupType.ProductGroup
                && boardType == UIBoardType.SEARCH
            ) {
                AnalyticsEvents.instance.logAddToCartSearchScreen(
                    model
                )
            } else if (sourceType == ProductGroupType.ProductDetailSameBrand
            ) {
                AnalyticsEvents.instance.logAddToCartSameBrand(
                    model
                )
            } else if (sourceType == ProductGroupType.ProductDetailSameCategory
            ) {
                AnalyticsEvents.instance.logAddToCartSameCategory(
                    model
                )
            } else if (sourceType == ProductGroupType.ProductDetailFrequentlyBoughtWith
            ) {
                AnalyticsEvents.instance.logAddToCartFrequentlyBoughtWith(
                    model
                )
            } else if (boardType == UIBoardType.CATEGORY
                && categoryType == CategoryType.PARENT
            ) {
                AnalyticsEvents.instance.logAddToCartCategoryScreen(
                    model,
                    categoryName,
                    categorySlug,
                    sourceId,
                    sourceName
                )
            } else if (boardType == UIBoardType.CATEGORY
                && categoryType == CategoryType.LEAF
            ) {
                AnalyticsEvents.instance.logAddToCartSubcategoryScreen(
                    model,
                    sourceId,
                    sourceName
                )
            }
        }
    }

    /**
     * Acts only when the cart holds at least one unit; at 0 nothing is sent or logged. It sends a
     * -1 delta with weight equal to the new count. Going from 1 to 0 logs a removal, while going
     * from 3 logs the new count 2.
     */
    private fun decreaseQuantity() {
        val variant = model.defaultVariant
        val quantity = stockInfo?.quantityInfo?.quantity ?: 0L
        val itemKind = StockQuantityInfo.ItemKind.factory.fromProductType(model.productType)
        if (quantity > 0) {
            cart?.addItemArray(
                CartViewModel.ProductCartInput(
                    productId = model.id,
                    variantId = variant.id,
                    title = variant.firstTypeNameOfTypeAlias(),
                    description = model.recommendId,
                    productType = itemKind,
                    policy = model.policy?.fragments?.policyModel,
                    weight = quantity - 1,
                    quantity = -1L
                )
            )
            if (quantity == 1L) {
                AnalyticsEvents.instance.logRemoveProductInCell(
                    model
                )
            } else {
                AnalyticsEvents.instance.logRemoveQuantityCell(
                    model,
                    quantity - 1
                )
            }
        }
    }

    /**
     * Adds a FavoriteItem built from the product and variant to CartRepository2 and asks for a
     * message. The context is null when no view is bound.
     */
    private fun showCartDialog(product: ProductSmallModel, variant: DefaultVariant) {
        CartRepository2.instance
            .let { repository ->
                repository
                    .addItem(
                        item = FavoriteItem.factory.createFromBundle(
                            repository,
                            product,
                            variant
                        ),
                        showMessage = true,
                        context = boundView()?.context
                    )
            }
    }

    /**
     * Changes views only for an unavailable product. If the product is already registered, it
     * shows the added state; otherwise it shows the notify background and label. Available
     * products keep what bindCartState set.
     */
    private fun updateNotifyButton(
        view: View, product: ProductSmallModel,
        variant: DefaultVariant,
    ) {
        val st = stockInfo?.stockInfo
        if (st == null || st.stockStatus ==
            StockAvailability.OUT_OF_STOCK ||
            st.stockStatus ==
            StockAvailability.OUT_OF_BUSINESS
        ) {
            if (CartRepository2.instance
                    .findItem(
                        productId = product.id,
                        variantId = variant.id
                    ) != null
            ) {
                updateAddedState(view = view)
            } else {
                view.findViewById<View>(ViewIds.addToCartButton)
                    ?.setBackgroundResource(R.drawable.bg_notify_to_me_in_cell)
                view.findViewById<TextView>(ViewIds.notifyLabel)
                    ?.setText(R.string.cart_product_notify_to_me)
            }
        }
    }

    private fun updateAddedState(view: View) {
        // A null or false login state leaves the notify views unchanged.
        if (CartRepository2.instance.isUserLoggedIn() == true) {
            view.findViewById<View>(ViewIds.addToCartButton)
                ?.setBackgroundResource(R.drawable.bg_add_to_cart_in_cell_added)
            view.findViewById<TextView>(ViewIds.notifyLabel)
                ?.setText(R.string.product_added_notify_cell_label)
        }
    }

    /**
     * Sets every control in each branch, since a recycled view may still show another state.
     * isInvisible keeps layout space, so controls hidden here do not shift the cell.
     */
    private fun bindCartState(view: View, priceDisplay: PriceTag.Tag) {
        val stockQuantity = stockInfo?.quantityInfo
        val stockInfo = stockInfo?.stockInfo

        logDebug("updateCartInfo: $stockInfo")
        // Missing stock info counts as unavailable, like the two stock statuses.
        if (stockInfo == null ||
            stockInfo.stockStatus == StockAvailability.OUT_OF_STOCK ||
            stockInfo.stockStatus == StockAvailability.OUT_OF_BUSINESS
        ) {
            view.findViewById<TextView>(ViewIds.notifyLabel).isVisible = true
            view.findViewById<ImageView>(ViewIds.decreaseButton).isInvisible = true
            view.findViewById<ImageView>(ViewIds.increaseButton).isInvisible = true
            view.findViewById<TextView>(ViewIds.quantityText).isInvisible = true
            view.findViewById<ImageView>(ViewIds.addToCartIcon).isInvisible = true
            view.findViewById<TextView>(ViewIds.addToCartLabel).isInvisible = true
            view.findViewById<TextView>(ViewIds.infoText).isInvisible = true
            view.findViewById<LinearLayout>(ViewIds.infoLayout).isInvisible = true
            view.findViewById<View>(ViewIds.addToCartButton)
                .setBackgroundResource(R.drawable.bg_notify_to_me_in_cell)
            view.findViewById<View>(ViewIds.addToCartButton).isEnabled = true
        } else {
            // A null quantity record counts as zero units.
            if (stockQuantity == null || stockQuantity.quantity == 0L) {
                view.findViewById<ImageView>(ViewIds.addToCartIcon).isVisible = true
                view.findViewById<TextView>(ViewIds.addToCartLabel).isVisible = true

                view.findViewById<ImageView>(ViewIds.decreaseButton).isInvisible = true
                view.findViewById<ImageView>(ViewIds.increaseButton).isInvisible = true
                view.findViewById<TextView>(ViewIds.quantityText).isInvisible = true
                view.findViewById<TextView>(ViewIds.notifyLabel).isInvisible = true
                view.findViewById<TextView>(ViewIds.infoText).isInvisible = true
                view.findViewById<LinearLayout>(ViewIds.infoLayout).isInvisible = true
                view.findViewById<View>(ViewIds.addToCartButton)
                    .setBackgroundResource(R.drawable.bg_add_to_cart_in_cell)
                view.findViewById<View>(ViewIds.addToCartButton).isEnabled = true

            } else {
                // One unit and several units differ only in the decrease button's image. Both
                // disable the add button, so further changes go through the stepper.
                if (stockQuantity.quantity == 1L) {
                    view.findViewById<ImageView>(ViewIds.decreaseButton).setImageResource(2131231222)
                    view.findViewById<TextView>(ViewIds.quantityText).text = stockQuantity.quantity.toString()
                    view.findViewById<ImageView>(ViewIds.decreaseButton).isVisible = true
                    view.findViewById<ImageView>(ViewIds.increaseButton).isVisible = true
                    view.findViewById<TextView>(ViewIds.quantityText).isVisible = true

                    view.findViewById<ImageView>(ViewIds.addToCartIcon).isInvisible = true
                    view.findViewById<TextView>(ViewIds.addToCartLabel).isInvisible = true
                    view.findViewById<TextView>(ViewIds.notifyLabel).isInvisible = true
                    view.findViewById<TextView>(ViewIds.infoText).isInvisible = true
                    view.findViewById<LinearLayout>(ViewIds.infoLayout).isInvisible = true
                    view.findViewById<View>(ViewIds.addToCartButton)
                        .setBackgroundResource(R.drawable.bg_add_to_cart_in_cell_added)
                    view.findViewById<View>(ViewIds.addToCartButton).isEnabled = false
                } else {
                    view.findViewById<ImageView>(ViewIds.decreaseButton).setImageResource(2131231153)
                    view.findViewById<TextView>(ViewIds.quantityText).text = stockQuantity.quantity.toString()
                    view.findViewById<ImageView>(ViewIds.decreaseButton).isVisible = true
                    view.findViewById<ImageView>(ViewIds.increaseButton).isVisible = true
                    view.findViewById<TextView>(ViewIds.quantityText).isVisible = true

                    view.findViewById<ImageView>(ViewIds.addToCartIcon).isInvisible = true
                    view.findViewById<TextView>(ViewIds.addToCartLabel).isInvisible = true
                    view.findViewById<TextView>(ViewIds.notifyLabel).isInvisible = true
                    view.findViewById<TextView>(ViewIds.infoText).isInvisible = true
                    view.findViewById<LinearLayout>(ViewIds.infoLayout).isInvisible = true
                    view.findViewById<View>(ViewIds.addToCartButton)
                        .setBackgroundResource(R.drawable.bg_add_to_cart_in_cell_added)
                    view.findViewById<View>(ViewIds.addToCartButton).isEnabled = false
                }
            }
        }

        // Price styling and the sale label are applied whatever the cart state.
        view.findViewById<TextView>(ViewIds.actualPriceText).setTextColor(priceDisplay.actualPriceColor)
        view.findViewById<TextView>(ViewIds.actualPriceText).typeface = priceDisplay.actualPriceFont
        // Both sale label views get the same text and colour. isCenter chooses which one shows,
        // and a hidden tag hides both.
        if (priceDisplay.isVisible) {
            view.findViewById<TextView>(ViewIds.saleTagText).setBackgroundColor(priceDisplay.color)
            view.findViewById<AutofitTextView>(ViewIds.saleTagCenterText).setBackgroundColor(priceDisplay.color)
            view.findViewById<TextView>(ViewIds.saleTagText).text = priceDisplay.text
            view.findViewById<AutofitTextView>(ViewIds.saleTagCenterText).text = priceDisplay.text
            if (priceDisplay.isCenter) {
                view.findViewById<TextView>(ViewIds.saleTagText).isVisible = false
                view.findViewById<AutofitTextView>(ViewIds.saleTagCenterText).isVisible = true
            } else {
                view.findViewById<TextView>(ViewIds.saleTagText).isVisible = true
                view.findViewById<AutofitTextView>(ViewIds.saleTagCenterText).isVisible = false
            }
        } else {
            view.findViewById<TextView>(ViewIds.saleTagText).isVisible = false
            view.findViewById<AutofitTextView>(ViewIds.saleTagCenterText).isVisible = false
        }
    }

    /**
     * groupKey is always replaced, even with null, but a null listener keeps the previous one.
     */
    fun setGroupAndListener(
        groupKey: String?,
        productListener: ProductItemListener?
    ) {
        this.groupKey = groupKey
        productListener?.let { listener = WeakReference(it) }
    }

    /**
     * Takes the first entry whose stockInfo matches the default variant id. A null list or no
     * match returns early and keeps the current stockInfo.
     */
    fun updateStockInfo(stockInfo: List<VariantInfo?>?) {
        val info = stockInfo?.firstOrNull {
            it?.stockInfo?.variantId == model.defaultVariant.id
        }.apply {
            if (this == null)
                return
        }
        this@ProductItem.stockInfo = info
    }

    override fun getLayoutRes() = R.layout.item_product

    /**
     * Acts only for a view with id layerClickable and only with a non-empty group; an empty group
     * logs nothing. The index is the first group position whose productId equals this product,
     * else 0: for group [A, B, C] and this item B, it is 1.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.layerClickable) {
            if (group.isNotEmpty()) {
                var index = 0
                // The group key is passed as recommendId only on the HOME board.
                val grKey = if (boardType == UIBoardType.HOME) {
                    groupKey
                } else {
                    null
                }
                for ((playlistIndex, p) in group.withIndex()) {
                    if (p.productId == model.id) {
                        index = playlistIndex
                        break
                    }
                }
                AnalyticsEvents.instance.logViewProduct(
                    productId = model.id, productName = model.name
                )
                clickEvents?.resolve(
                    OpenProductDetail(
                        index = index, recommendId = grKey, list = group,
                        detail = trackingDetail
                    )
                )
            }
        }
    }

    /**
     * Held weakly through setGroupAndListener and called with the product id when the add button
     * is tapped.
     */
    interface ProductItemListener {
        fun onProductSelected(productId: String)
    }
}
