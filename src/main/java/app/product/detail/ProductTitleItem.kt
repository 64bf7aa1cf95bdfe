/*
 * Binds the title block of a product detail list item: image pager, standard icons, packaging
 * text, coupon progress, sale tag, subtitle and price, all drawn from the product, the current
 * variant and optional pricing. bindView does the full pass. Setting variant calls rebind(), which
 * redraws everything. Setting pricing only redraws the coupon section and the price section on the
 * view that findBoundView returns. When pricing is null the price section is left as it was. The
 * PagerSnapHelper is stored as a tag on the image RecyclerView, so a recycled view never has two
 * snap helpers attached.
 */
package app.product.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.cart.DeepLinkHandler
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.VariantInfo
import app.dialog3.WebFragment
import app.ext.format2
import app.ext.formatPriceWithUnit
import app.ext.mapProductType
import app.brivinix.title
import app.brivinix.titleWithCount
import app.model.product.StockQuantityInfo.ItemKind.BrivinixBox
import app.model.product.StockInfo.StockAvailability.IN_STOCK
import app.model.product.StockInfo.StockAvailability.OUT_OF_BUSINESS
import app.model.product.StockInfo.StockAvailability.OUT_OF_STOCK
import app.presentation.item.PriceTag
import app.trigger.TriggerLiveData
import app.ui.product.MediaItem
import com.sylatra.consumer.R
import com.sylatra.data.type.ProductType
import com.sylatra.presentation.activity.first.slide.HintIndicator
import com.sylatra.ui.widget.CartProgressBar
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import flexible.widget.SharedPoolRecyclerView
import app.model2.ProductModel
import standard.StandardIconItem

/**
 * Holds one product with a mutable selected variant and pricing. The listener is passed on to the
 * child image and icon items, and the views are rebuilt from these values on each bind.
 */
class ProductTitleItem(
    private val product: ProductModel,
    private val listener: TriggerLiveData,
    variant: ProductModel.ProductVariant,
    pricing: VariantInfo?,
) : BaseItem() {

    var variant: ProductModel.ProductVariant = variant
        set(value) {
            // The comparison uses equals, so assigning an equal variant does nothing. A real
            // change calls rebind(), because images, titles, packaging and prices all read from
            // the variant.
            if (value != field) {
                field = value
                rebind()
            }
        }

    var pricing: VariantInfo? = pricing
        set(value) {
            // Only the pricing-dependent views are refreshed, and only if a view is currently
            // bound. Otherwise the value is just stored and the next bindView uses it. The field
            // is set before binding because bindSubtitle reads the field, not the argument.
            if (value != field) {
                field = value
                findBoundView()?.apply {
                    bindProgressInfo(this, value)
                    bindPriceSection(this, value)
                }
            }
        }

    /**
     * This is one helper per item instance, created on first use and reused across binds.
     * bindImages compares it with the helper stored on the RecyclerView tag.
     */
    private val snapHelper by lazy { PagerSnapHelper() }

    override fun getLayoutRes(): Int = R.layout.product_detail_title_item

    /**
     * Counts above 30 are replaced by a fixed text. For example, qty 31 gives the greater-than-30
     * string, while qty 30 formats 30 into the remaining-count string.
     */
    private fun getPromotionText(qty: Int, context: Context): String {
        val text = if (qty > 30) {
            context.getString(R.string.product_detail_promo_qty_greater_than_30)
        } else {
            context.getString(
                R.string.product_detail_promotion_remaining_text,
                qty
            )
        }
        return text
    }


    override fun bindView(view: View) {
        // OR-ing in the flag keeps any existing paint flags, so running it again on rebind does no
        // harm.
        view.findViewById<TextView>(ViewIds.productListPrice).paintFlags =
            view.findViewById<TextView>(ViewIds.productListPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        val standards = product.standards

        bindStandards(view, standards)

        // The variant title takes priority over the product title. bindImages uses it as the
        // avatar image.
        val variantOrderAvatar = variant.title() ?: product.title()
        val images = mutableListOf<String>()
        val originUrls: MutableList<String> = mutableListOf()
        // Variant images are added before product images, so the pager shows the variant's
        // pictures first. File URLs go to images and origin URLs go to originUrls. Entries without
        // a URL are skipped, so the two lists can differ in length.
        variant.images.forEach { image -> image.file?.url?.let { images.add(it) } }
        product.images.forEach { image -> image.file?.url?.let { images.add(it) } }
        variant.images.forEach { image -> image.origin?.url?.let { originUrls.add(it) } }
        product.images.forEach { image -> image.origin?.url?.let { originUrls.add(it) } }
        // Thumbnails are used only when neither list got any image URL. If thumbnails give file
        // URLs but no origin URLs, the file URLs are copied as origins so each shown image still
        // has a second URL.
        if (images.isEmpty() && originUrls.isEmpty()) {
            variant.thumbnails.forEach { image -> image.file?.url?.let { images.add(it) } }
            product.thumbnails.forEach { image -> image.file?.url?.let { images.add(it) } }
            variant.thumbnails.forEach { image -> image.origin?.url?.let { originUrls.add(it) } }
            product.thumbnails.forEach { image -> image.origin?.url?.let { originUrls.add(it) } }
            if (images.isNotEmpty() && originUrls.isEmpty()) {
                originUrls.addAll(images)
            }
        }
        bindImages(images, originUrls, variantOrderAvatar, view)
        bindProgressInfo(view, pricing)

        val specs = variant.displayPackaging
        // Packaging text is shown only when it is non-empty and the variant does not map to
        // BrivinixBox. Otherwise the view is removed from the layout with GONE.
        if (!specs.isNullOrEmpty() && variant.mapProductType() != BrivinixBox) {
            view.findViewById<TextView>(ViewIds.productPackaging).text = variant.displayPackaging
            view.findViewById<TextView>(ViewIds.productPackaging).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(ViewIds.productPackaging).visibility = View.GONE
        }

        // This runs after bindProgressInfo. With null pricing it returns early and leaves the
        // price views from the previous bind.
        bindPriceSection(view, pricing)
    }


    /**
     * Coupon section. It is shown only when promotionInfo marks the coupon as applicable, so null
     * pricing hides it. Progress is bought / (remaining + bought) * 100, truncated. For example,
     * bought 3 and remaining 9 give max 12, so progress is 25. Bought 2 and remaining 1 give
     * 66.67, shown as 66.
     */
    private fun bindProgressInfo(view: View, pricing: VariantInfo?) {
        val context = view.context
        val promotionsal =
            product.saleTags?.map { it.fragments.saleTagModel }
        val isUseCoupon = pricing?.promotionInfo?.isCouponApplicable == true
        val promotionalRemaining =
            pricing?.promotionInfo?.couponAvailable ?: 0
        val bought = pricing?.promotionInfo?.buyQuantity ?: 0
        val max = promotionalRemaining + bought
        val discountPercent = pricing?.promotionInfo?.couponAvailableValue ?: 0

        // The tag model is built on every call, even when the coupon branch below does not use it.
        val priceTagModel = PriceTag.factory.createTag(
            context,
            pricing?.stockInfo,
            pricing?.promotionInfo,
            variant.displayActualPrice,
            variant.serverActualPrice,
            promotionsal,
            product.productType
        )
        if (isUseCoupon) {
            // Safe calls mean a layout without these views is simply left unchanged.
            view.findViewById<TextView>(ViewIds.couponDescription)?.visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.couponRemaining)?.visibility = View.VISIBLE
            view.findViewById<CartProgressBar>(ViewIds.couponProgress)?.visibility =
                View.VISIBLE
            view.findViewById<TextView>(ViewIds.promotionTag)?.visibility = View.VISIBLE

            view.findViewById<TextView>(ViewIds.promotionTag)?.text = priceTagModel.text
            view.findViewById<TextView>(ViewIds.promotionTag)
                ?.setBackgroundColor(priceTagModel.color)

            // The description gets a config map with the product-detail flag and the coupon value.
            // If there is no amountDescription, the text is set to null.
            view.findViewById<TextView>(ViewIds.couponDescription)?.text =
                pricing?.promotionInfo?.amountDescription?.getDescription(
                    context, mapOf(
                        "CONFIGS_IS_PRODUCT_DETAIL" to true,
                        "CONFIGS_DISCOUNT_PERCENTAGE" to discountPercent
                    )
                )
            view.findViewById<TextView>(ViewIds.couponRemaining)?.text =
                getPromotionText(promotionalRemaining, context)
            // max is 0 when nothing is bought and nothing remains. This guard avoids 0/0 and shows
            // an empty bar.
            if (max > 0) {
                val progress = (bought.toFloat() / max.toFloat()) * 100
                view.findViewById<CartProgressBar>(ViewIds.couponProgress)
                    ?.progress = progress.toInt()
            } else {
                view.findViewById<CartProgressBar>(ViewIds.couponProgress)?.progress = 0
            }
            // The info button is considered only in the coupon case. The else branch below always
            // hides it.
            bindPromotionButton(view)
        } else {
            view.findViewById<TextView>(ViewIds.couponDescription)?.visibility = View.GONE
            view.findViewById<TextView>(ViewIds.couponRemaining)?.visibility = View.GONE
            view.findViewById<CartProgressBar>(ViewIds.couponProgress)?.visibility =
                View.GONE
            view.findViewById<ImageButton>(ViewIds.promotionInfoButton)?.visibility =
                View.GONE
            view.findViewById<TextView>(ViewIds.promotionTag)?.visibility = View.GONE
        }
    }


    private fun bindPriceSection(view: View, pricing: VariantInfo?) {

        if (pricing == null) {
            return
        }

        val listPrice = pricing.stockInfo.listPrice
        // A missing promo price falls back to the list price, so it never counts as discounted in
        // the comparisons below.
        val promoPrice = pricing.stockInfo.promoPrice ?: listPrice

        bindSubtitle(view)

        bindSaleTag(promoPrice, listPrice, product.saleTags, pricing, view)

        bindPrice(promoPrice, listPrice, pricing, view)

        // For gifts the price container is set INVISIBLE rather than GONE, so it keeps its space
        // while the gift label is shown in its place.
        if (product.productType == ProductType.GIFT) {
            view.findViewById<ConstraintLayout>(ViewIds.priceContainer).visibility = View.INVISIBLE
            view.findViewById<TextView>(ViewIds.giftLabel).visibility = View.VISIBLE
        } else {
            view.findViewById<ConstraintLayout>(ViewIds.priceContainer).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.giftLabel).visibility = View.INVISIBLE
        }
    }


    /**
     * Works in two passes. The first pass picks a label from the stock status and whether tags
     * exist. The second pass runs only when tags exist and may replace the label. Example with
     * tags [A, B], IN_STOCK, promo 80 and list 100: with the coupon applicable, A is shown;
     * without it, B's name and color are shown. With tags [A, B] and OUT_OF_STOCK, B's name is
     * shown on gray2.
     */
    private fun bindSaleTag(
        promoPrice: Long,
        listPrice: Long,
        tags: List<ProductModel.SaleTag>?,
        pricing: VariantInfo,
        view: View
    ) {
        val context = view.context
        val saleTag = view.findViewById<TextView>(ViewIds.productSaleTag)

        // The tag starts hidden, so every early return leaves it hidden.
        saleTag.visibility = View.GONE

        val firstTag = tags.orEmpty().getOrNull(0)
        val secondTag = tags.orEmpty().getOrNull(1)

        var color = 0
        var tagStr = ""

        if (!tags.isNullOrEmpty() && pricing.stockInfo.stockStatus == IN_STOCK) {
            // A null or malformed server color falls back to no background color.
            color = parseTagColor(firstTag?.fragments?.saleTagModel?.backgroundColor)
            tagStr = firstTag?.fragments?.saleTagModel?.name ?: ""
            saleTag.visibility = View.VISIBLE
        } else if (!tags.isNullOrEmpty() && pricing.stockInfo.stockStatus == OUT_OF_STOCK) {
            color = ContextCompat.getColor(context, R.color.gray2)
            tagStr = view.resources.getString(R.string.product_out_of_stock)
            saleTag.visibility = View.VISIBLE
        } else if (pricing.stockInfo.stockStatus == OUT_OF_STOCK || pricing.stockInfo.stockStatus == OUT_OF_BUSINESS) {
            tagStr = view.resources.getString(R.string.product_out_of_stock)
            color = ContextCompat.getColor(context, R.color.gray2)
            saleTag.visibility = View.VISIBLE
        } else {
            // There are no tags and the item is not unavailable, so there is no label.
            return
        }

        if (pricing.stockInfo.stockStatus == OUT_OF_STOCK || pricing.stockInfo.stockStatus == OUT_OF_BUSINESS) {
            color = ContextCompat.getColor(context, R.color.gray2)
        }

        saleTag.text = tagStr
        saleTag.setBackgroundColor(color)

        if (!tags.isNullOrEmpty()) {
            // The first tag is used only when the coupon discount actually lowers the price.
            // Otherwise the second tag is preferred.
            if (promoPrice < listPrice && pricing.promotionInfo?.isCouponApplicable == true) {
                color = parseTagColor(firstTag?.fragments?.saleTagModel?.backgroundColor)
                tagStr = firstTag?.fragments?.saleTagModel?.name ?: ""
            } else if (secondTag == null) {
                // With a single tag and no coupon discount, the first pass result stays: A for
                // in-stock, the out-of-stock text otherwise.
                return
            } else {
                color = Color.parseColor(secondTag.fragments.saleTagModel.backgroundColor)
                tagStr = secondTag.fragments.saleTagModel.name ?: ""
            }

            saleTag.visibility = View.VISIBLE

            // Unavailable stock always ends on gray2, whatever tag name was chosen.
            if (pricing.stockInfo.stockStatus == OUT_OF_STOCK || pricing.stockInfo.stockStatus == OUT_OF_BUSINESS) {
                color = ContextCompat.getColor(context, R.color.gray2)
                saleTag.visibility = View.VISIBLE
            }
            saleTag.text = tagStr
            saleTag.setBackgroundColor(color)
        }
    }

    /**
     * Any parse error, including a null value, yields 0, which is a fully transparent color.
     */
    private fun parseTagColor(value: String?): Int =
        try {
            Color.parseColor(value)
        } catch (e: Exception) {
            0
        }

    /**
     * The subtitle is hidden with INVISIBLE so the row keeps its height. Its color reads the
     * pricing field: gray3 when out of stock or out of business, black otherwise, including when
     * pricing is null.
     */
    private fun bindSubtitle(view: View) {

        val subTitle = product.titleWithCount(variant)
        val isOutOfStock =
            pricing?.stockInfo?.stockStatus == OUT_OF_BUSINESS || pricing?.stockInfo?.stockStatus == OUT_OF_STOCK
        if (subTitle != null) {
            view.findViewById<TextView>(ViewIds.productSubtitle).text = subTitle
            view.findViewById<TextView>(ViewIds.productSubtitle).visibility = View.VISIBLE
            if (isOutOfStock)
                view.findViewById<TextView>(ViewIds.productSubtitle).setTextColor(ContextCompat.getColor(view.context, R.color.gray3))
            else
                view.findViewById<TextView>(ViewIds.productSubtitle).setTextColor(ContextCompat.getColor(view.context, R.color.black))
        } else {
            view.findViewById<TextView>(ViewIds.productSubtitle).visibility = View.INVISIBLE
        }
    }

    /**
     * There are three cases. For unavailable stock, both price views are gray and the struck list
     * price is shown only if promo < list. For a real discount from a coupon or a combo type, the
     * price is orange and the struck list price is visible. In every other case the price is black
     * and the list price is hidden. Example: promo 80, list 100, no coupon, not a combo: the shown
     * price becomes 100.
     */
    private fun bindPrice(
        promoPrice: Long,
        listPrice: Long,
        pricing: VariantInfo,
        view: View
    ) {
        val context = view.context
        val isUsePromotionCouponPrice = pricing.promotionInfo?.isCouponApplicable == true
        val isCombo = (product.productType == ProductType.PRODUCT_COMBO || product.productType == ProductType.BRIVINIX_BOX)
        view.findViewById<TextView>(ViewIds.productPriceUnit).visibility = View.VISIBLE
        // The promo price is shown without a unit because the unit has its own view. The list
        // price text includes the unit.
        view.findViewById<TextView>(ViewIds.productPrice).text = promoPrice.format2()
        view.findViewById<TextView>(ViewIds.productListPrice).apply {
            text = listPrice.formatPriceWithUnit(context)
        }
        if (pricing.stockInfo.stockStatus == OUT_OF_STOCK || pricing.stockInfo.stockStatus == OUT_OF_BUSINESS) {
            val color = ContextCompat.getColor(context, R.color.gray2)
            view.findViewById<TextView>(ViewIds.productPrice).setTextColor(color)
            view.findViewById<TextView>(ViewIds.productPriceUnit).setTextColor(color)
            if (promoPrice < listPrice) view.findViewById<TextView>(ViewIds.productListPrice).visibility =
                View.VISIBLE
            else view.findViewById<TextView>(ViewIds.productListPrice).visibility = View.GONE
        } else if (promoPrice < listPrice && (isUsePromotionCouponPrice || isCombo)) {
            view.findViewById<TextView>(ViewIds.productListPrice).visibility = View.VISIBLE
            val color = ContextCompat.getColor(context, R.color.orange)
            view.findViewById<TextView>(ViewIds.productPrice).setTextColor(color)
            view.findViewById<TextView>(ViewIds.productPriceUnit).setTextColor(color)
        } else {
            // A promo price that differs from the list price without a coupon or combo is not
            // presented as a discount, so the list price is shown instead. If promo equals list,
            // the promo text stays as is, which shows the same value.
            if (promoPrice != listPrice && !isUsePromotionCouponPrice && !isCombo) view.findViewById<TextView>(
                ViewIds.productPrice
            ).text = listPrice.format2()

            view.findViewById<TextView>(ViewIds.productListPrice).visibility = View.GONE
            val color = ContextCompat.getColor(context, R.color.black_note)
            view.findViewById<TextView>(ViewIds.productPrice).setTextColor(color)
            view.findViewById<TextView>(ViewIds.productPriceUnit).setTextColor(color)
        }
    }


    /**
     * Both working lists start as copies of images. A non-null avatar replaces the first entry of
     * originFinalUrls. If there are no images at all, the avatar becomes the only image.
     * originUrls is passed to the media items unchanged as a third list.
     */
    private fun bindImages(
        images: List<String>,
        originUrls: List<String>,
        defaultAvatar: String?,
        view: View
    ) {
        val finalImages = ArrayList(images)
        val originFinalUrls = ArrayList(images)

        /*
        match avatar image
         */
        if (defaultAvatar != null) {
            if (originFinalUrls.isNotEmpty()) {
                originFinalUrls[0] = defaultAvatar
            } else {
                if (finalImages.isEmpty() && originFinalUrls.isEmpty()) {
                    finalImages.add(defaultAvatar)
                    originFinalUrls.add(defaultAvatar)
                }
            }
        }

        // The layout manager and adapter are replaced on each bind, so a recycled view never keeps
        // another product's images.
        if (finalImages.isNotEmpty()) {
            view.findViewById<SharedPoolRecyclerView>(ViewIds.productFullImage).layoutManager =
                SmoothScrollLinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            view.findViewById<SharedPoolRecyclerView>(ViewIds.productFullImage).adapter =
                FlexibleAdapter(
                    MediaItem.createImageItems(finalImages, originFinalUrls, originUrls, listener)
                )

            val oldHelper =
                view.findViewById<SharedPoolRecyclerView>(ViewIds.productFullImage)
                    .getTag(R.id.id_for_snap_pager)
            // A RecyclerView whose fling listener is already set makes
            // SnapHelper.attachToRecyclerView throw. A helper left by another item is detached
            // first, and the tag records the one now attached. If the same helper is already
            // attached, this is skipped.
            if (oldHelper != snapHelper) {
                (oldHelper as? SnapHelper)?.attachToRecyclerView(null)
                snapHelper.attachToRecyclerView(view.findViewById<SharedPoolRecyclerView>(ViewIds.productFullImage))
                view.findViewById<SharedPoolRecyclerView>(ViewIds.productFullImage).setTag(
                    R.id.id_for_snap_pager,
                    snapHelper
                )
            }
        } else {
            view.findViewById<SharedPoolRecyclerView>(ViewIds.productFullImage).adapter = null
        }

        // The indicator shows only for two or more images, since a single page needs no position
        // hint.
        if (finalImages.size > 1) {
            view.findViewById<HintIndicator>(ViewIds.imageIndicator).visibility = View.VISIBLE
            view.findViewById<HintIndicator>(ViewIds.imageIndicator).applyAlpha = false
            view.findViewById<HintIndicator>(ViewIds.imageIndicator)
                .distance = view.resources.getDimension(R.dimen.dp_10).toInt()
            view.findViewById<HintIndicator>(ViewIds.imageIndicator)
                .color = ContextCompat.getColor(view.context, R.color.lightGray)
            view.findViewById<HintIndicator>(ViewIds.imageIndicator)
                .attachRecyclerView(view.findViewById<SharedPoolRecyclerView>(ViewIds.productFullImage))
        } else {
            view.findViewById<HintIndicator>(ViewIds.imageIndicator).visibility = View.GONE
        }
    }

    private fun bindPromotionButton(view: View) {
        // getPromotionLink returns null only when the variant has no promotional products. The
        // elvis turns that into a pair of nulls. The link is read again on click, so a later
        // variant change is honored.
        val (_, promotionLink) = getPromotionLink() ?: null to null
        if (!promotionLink.isNullOrEmpty()) {
            view.findViewById<ImageButton>(ViewIds.promotionInfoButton)?.visibility = View.VISIBLE
            view.findViewById<ImageButton>(ViewIds.promotionInfoButton)?.setOnClickListener {
                val (name, link) = getPromotionLink() ?: null to null
                openPromotionLink(name, link)
            }
        } else {
            view.findViewById<ImageButton>(ViewIds.promotionInfoButton)?.visibility = View.GONE
        }
    }

    /**
     * Returns the first available promotion, with its name and its description trimmed. The
     * description serves as the link. The result is null when the list is null, and a pair of
     * nulls when no promotion is available.
     */
    private fun getPromotionLink(): Pair<String?, String?>? {
        val promotions = variant.promotionalProducts ?: return null
        promotions.forEach {
            val promotion = it.fragments.promotionalProductModel.promotion?.fragments?.promotionModel
            if (promotion?.available == true) {
                return promotion.name?.trim() to promotion.description?.trim()
            }
        }
        return null to null
    }

    private fun openPromotionLink(name: String?, link: String?) {
        // A click on an item that is no longer bound does nothing.
        val view = findBoundView() ?: return
        val uri = try {
            link?.let { Uri.parse(it) }
        } catch (e: Exception) {
            null
        }
        // A URI that fails to parse becomes null and skips deep-link handling. The web page opens
        // whenever the deep-link handler does not return true, with the promotion name as its
        // title.
        if (uri != null && DeepLinkHandler.handleUri(view.context, uri)) {
            return
        }
        WebFragment.openWebWithTitle(
            view.context, name, link, null
        )
    }

    /**
     * The standard icons use a horizontal layout with reverse order, so the first standard sits at
     * the end edge. Each item gets the URL of its first icon, which may be null. With no
     * standards, the list is cleared and set INVISIBLE so it keeps its space.
     */
    private fun bindStandards(
        view: View,
        standards: List<ProductModel.ProductStandard>
    ) {
        if (standards.isNotEmpty()) {
            view.findViewById<RecyclerView>(ViewIds.standardList).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(ViewIds.standardList).layoutManager =
                LinearLayoutManager(
                    view.context,
                    RecyclerView.HORIZONTAL, true
                )
            view.findViewById<RecyclerView>(ViewIds.standardList).adapter =
                FlexibleAdapter(
                    standards.map { StandardIconItem(it.icons.firstOrNull()?.file?.url, listener) },
                    this@ProductTitleItem
                )
        } else {
            view.findViewById<RecyclerView>(ViewIds.standardList).adapter = null
            view.findViewById<RecyclerView>(ViewIds.standardList).visibility = View.INVISIBLE
        }
    }

    companion object
}
