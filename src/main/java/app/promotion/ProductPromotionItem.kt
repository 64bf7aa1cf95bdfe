/*
 * Shows a product variant's promotion as one FlexibleAdapter item: a title built from the
 * promotion's amount description, an optional quantity label, an info button, and a horizontal row
 * of check tiles, one per available coupon. Construction runs buildItems, which sizes the tile
 * list from couponAvailable. Binding first checks shouldShowPromotion; if that fails, the item
 * schedules its own removal from the adapter on the main looper instead of filling the view. Info
 * button clicks come back to onClick, which reads promotionLink and tries a deep link before
 * falling back to a web page.
 */
package app.promotion

import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder
import app.cart.DeepLinkHandler
import app.configuration.WeakItemDecoration
import app.data.model.VariantInfo
import app.dialog3.WebFragment
import app.ext.makeInvisible
import app.ext.show
import eu.davidea.flexibleadapter.items.IFlexible
import app.model.product.PromoAutoInfo
import app.model.product.StockInfo
import app.model2.ProductModel
import com.sylatra.consumer.R
import com.sylatra.data.type.ProductType
import eu.davidea.flexibleadapter.FlexibleAdapter
import flexible.widget.SharedPoolRecyclerView

class ProductPromotionItem(private var productDetail: ProductModel.ProductVariant? = null, product: VariantInfo? = null, productType: ProductType? = null) :
    BaseFlexibleItem(), WeakItemDecoration.OffsetListener,
    View.OnClickListener {

    /**
     * One coupon tile. When checked, the check image gets a fixed tint and the checked marker is
     * shown; otherwise the tint is cleared with a null filter and the marker is hidden.
     */
    private class CheckedItem : BaseFlexibleItem() {
        private var checked = false

        override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
            holder: FlexibleViewHolder?,
            position: Int,
            payloads: MutableList<Any?>?
        ) {
            super.bindViewHolder(adapter, holder, position, payloads)
            holder?.itemView?.run {
                if (isChecked()) {
                    findViewById<ImageView>(R.id.productDetailPromotionCheckImage).setColorFilter(0xFF20B6CA.toInt())
                    findViewById<View>(R.id.promotionCheckedImage).show()
                } else {
                    findViewById<ImageView>(R.id.productDetailPromotionCheckImage).setColorFilter(null)
                    findViewById<View>(R.id.promotionCheckedImage).makeInvisible()
                }
            }
        }


        fun isChecked() = checked

        override fun getLayoutRes(): Int {
            return R.layout.product_detail_promotion_check_item
        }

    }

    private var product: VariantInfo? = product
    private var productType: ProductType? = productType
    /**
     * Created on the first bind that has tiles and reused on every later bind; it calls back
     * onItemOffsets for each tile.
     */
    private val config by lazy { WeakItemDecoration(this) }
    /**
     * Bound to the main looper so the delayed removal posted from bindViewHolder runs on the UI
     * thread.
     */
    private val uiHandler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }
    /**
     * Null when there are no coupons, which makes bindViewHolder hide the tile row.
     */
    private var checkedItems: List<CheckedItem>? = null

    init {
        buildItems()
    }


    /**
     * Recomputed on every read. It takes the first promotional product whose promotion is
     * available == true, where a null flag counts as unavailable, and returns its trimmed (name,
     * description). It gives Pair(null, null) when none qualifies and null when the list itself is
     * null.
     */
    private val promotionLink: Pair<String?, String?>?
        get() {
            return productDetail?.promotionalProducts?.let { promos ->
                var name: String? = null
                var description: String? = null
                for (promotionInfo in promos) {
                    val model = promotionInfo.fragments.promotionalProductModel.promotion?.fragments?.promotionModel
                    if (model != null && model.available == true) {
                        description = model.description
                        name = model.name
                        break
                    }
                }
                Pair(name?.trim(), description?.trim())
            }
        }

    private val discountType: PromoAutoInfo.PromoType?
        get() = product?.promotionInfo?.type


    private fun buildItems() {
        // Free-shipping promotions never get coupon tiles, and a missing couponAvailable counts as
        // 0.
        val promoAutoInfo: PromoAutoInfo? = if (discountType != PromoAutoInfo.PromoType.FREE_SHIPPING) product?.promotionInfo else null
        val couponAvailable: Int = promoAutoInfo?.couponAvailable?:0

        // Tiles are rebuilt only when the count changes, so existing tiles keep their state. For
        // example, with couponAvailable = 3 and no list yet, null != 3 and three new tiles are
        // made. A count of 0 or less leaves the list null.
        if (checkedItems?.size != couponAvailable) {
            checkedItems = when {
                couponAvailable <= 0 -> null
                else -> (0 until couponAvailable).map { CheckedItem() }
            }
        }
    }


    fun getProductDetail() = productDetail
    fun getProduct() = product

    override fun getLayoutRes(): Int {
        return R.layout.product_detail_promotion_item
    }
    /**
     * Every tile gets a right inset of dp_8, truncated to Int. The rect is left untouched when
     * child, spanCount or rect is null.
     */
    override fun onItemOffsets(edge: Int, spanIndex: Int, spanSize: Int?, spanCount: Int?, rect: Rect?, child: View?) {
        val resources = child?.resources ?: return
        if (spanCount == null || rect == null) return

        rect.right = resources.getDimension(R.dimen.dp_8).toInt()
    }

    fun shouldShowPromotion(): Boolean {
        // A null stock status is in neither listed state, so it does not hide the promotion here.
        if (this.productType == ProductType.GIFT || product?.stockInfo?.stockStatus in listOf(StockInfo.StockAvailability.OUT_OF_BUSINESS, StockInfo.StockAvailability.OUT_OF_STOCK)) {
            return false
        } else if (discountType == PromoAutoInfo.PromoType.DISCOUNT) {
            // A percentage discount with a special price of exactly 0L is hidden. A null price
            // skips this rule and falls through to isCouponApplicable.
            if (product?.promotionInfo?.unit == PromoAutoInfo.PromoValueUnitKind.PERCENTAGE
                && product?.stockInfo?.specialPrice != null && product?.stockInfo?.specialPrice == 0L
            ) {
                return false
            }
        }
        return product?.promotionInfo?.isCouponApplicable?:false
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)

        if (!shouldShowPromotion()) {
            // Nothing to show: drop this item from the list once the current bind pass is over
            val item = this
            // Posting keeps the adapter from being changed while it is binding. The position is
            // looked up only when the callback runs.
            uiHandler.postDelayed({
                run {
                    removeFromAdapter(adapter, item)
                }
            }, 200)
            return
        }

        val container = holder?.itemView?:return

        val nearestPromo = promotionLink

        val promotionMessage = product?.quantityInfo?.buildLabel(container.context, colorEnable = 0xFFFD9717.toInt())
        container.visibility = View.VISIBLE
        // The product-detail flag and specialPrice are passed as options to build the title text.
        container.findViewById<TextView>(R.id.productDetailPromotionTitleTxt).text = product?.promotionInfo?.amountDescription?.getDescription(container.context, options = mapOf("CONFIGS_IS_PRODUCT_DETAIL" to true, "CONFIGS_DISCOUNT_PERCENTAGE" to  product?.stockInfo?.specialPrice) as Map<String, Any>)

        val promotionUrl = container.findViewById<ImageView>(R.id.promotionInfoBtn)
        // The listener is set even when the button ends up hidden.
        promotionUrl.setOnClickListener(this)
        // The button is shown only when there is a description, since onClick uses that
        // description as both the link and the page text.
        if (nearestPromo?.second?.isNotEmpty() == true) {
            container.findViewById<ImageView>(R.id.promotionInfoBtn)
                .visibility = View.VISIBLE
        } else {
            container.findViewById<ImageView>(R.id.promotionInfoBtn)
                .visibility = View.GONE
        }

        checkedItems?.let { items->
            container.findViewById<SharedPoolRecyclerView>(R.id.productDetailPromotionCheckRecyclerView).run {
                layoutManager = LinearLayoutManager(container.context, RecyclerView.HORIZONTAL, false)
                // A recycled view may still hold this decoration from an earlier bind, so all
                // decorations are removed first. Without this, the right insets would stack up.
                while (itemDecorationCount > 0) {
                    removeItemDecoration(getItemDecorationAt(0))
                }
                this.adapter = FlexibleAdapter(items)
                visibility = View.VISIBLE

                addItemDecoration(config)
            }
        }?:container.findViewById<SharedPoolRecyclerView>(R.id.productDetailPromotionCheckRecyclerView).run {
            this.adapter = null
            visibility = View.GONE
        }


        if (!promotionMessage.isNullOrEmpty()) {
            val promotionType = container.findViewById<TextView>(R.id.productDetailPromotionTypeTxt)
            promotionType.text = promotionMessage
            promotionType.visibility = View.VISIBLE
        } else {
            container.findViewById<TextView>(R.id.productDetailPromotionTypeTxt).visibility = View.GONE
        }

    }

    companion object {
        private fun removeFromAdapter(adapter: FlexibleAdapter<*>?, item: ProductPromotionItem) {
            // A negative or missing position means the item is no longer in the adapter, so
            // nothing is removed.
            val position = adapter?.getGlobalPositionOf(item)
            if (adapter == null ||
                position == null || position < 0
            ) return
            adapter.removeItem(position)
        }
    }

    override fun onClick(view: View?) {
        val container = view?:return
        when (view.id) {
            R.id.promotionInfoBtn -> {
                // If the description cannot be parsed as a Uri, this yields null and the deep-link
                // attempt is skipped.
                val uri = try {
                    Uri.parse(promotionLink?.second)
                } catch (e: Exception){
                    null
                }
                // When DeepLinkHandler handles the Uri, the web fallback is not opened.
                if (uri != null && DeepLinkHandler.handleUri(container.context, uri))
                    return
                WebFragment.openWebWithTitle(
                    context = container.context,
                    title = promotionLink?.first,
                    description = promotionLink?.second,
                    type = null
                )
            }
        }
    }
}
