/*
 * Renders one product row of a search result list and opens the product detail flow when the row
 * is tapped. bindViewHolder sets the click handler and the strike-through style, then hands off to
 * bindPriceViews. bindPriceViews reads the product model and the currently selected variant to
 * fill the image, name, prices, sale tag and packaging. Most price styling comes from a PriceTag
 * built on each bind, and a discount description may then replace that tag. Changing
 * selectedVariant calls refresh() so the row can pick up the new stock and promotion data.
 */
package app.search4

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.VariantInfo
import app.ext.format2
import app.brivinix.detailTitle
import app.model.product.StockInfo
import app.model2.ProductSmallModel
import base.BaseFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import app.presentation.item.PriceTag
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import com.sylatra.consumer.R
import com.sylatra.data.type.ProductType
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter

class ProductSearchItem(
    val model: ProductSmallModel,
    private val liveData: TriggerLiveData?,
    private val group: List<OpenProductDetail.Data>,
    private val detail: ViewProductDetail?
) : BaseFlexibleItem() {
    /**
     * Variant whose stock and promotion data feed the price views; the setter calls refresh() only
     * when the new value differs, so assigning the same variant again does nothing.
     */
    var selectedVariant: VariantInfo? = null
        set(value) {
            if (value != field) {
                field = value
                refresh()
            }
        }

    private fun bindPriceViews(view: View) {
        val promotionGroups = model.defaultVariant
        val globalPromos = model.saleTags ?: emptyList()
        val context = view.context
        val stockInfo = selectedVariant?.stockInfo
        val promotionInfo = selectedVariant?.promotionInfo
        val actualPrice = promotionGroups.displayActualPrice
        val originPrice = promotionGroups.originPrice
        val promoTags = globalPromos.map {
            it.fragments.saleTagModel
        }
        // A new PriceTag is built on every bind; its colours, visibility, text and prices decide
        // most of what the views below show.
        val priceTag = PriceTag.factory.createTag(
            context,
            stockInfo,
            promotionInfo,
            actualPrice,
            originPrice,
            promoTags,
            model.productType
        )

        val promotionalProducts = promotionGroups.promotionalProducts
        val description: CharSequence? = promotionInfo
            ?.amountDescription
            ?.getDescription(
                view.context,
                mapOf(
                    "CONFIGS_DISCOUNT_PERCENTAGE" to selectedVariant?.stockInfo?.specialPrice
                ) as Map<String, Any>
            )

        // True unless there is a description, the product is not a gift, and the variant stock
        // status is neither out of stock nor out of business. With no selected variant,
        // promotionInfo and so description are null, so this is true and the description override
        // below is skipped.
        val isOutOfStock = !(
                description != null && model.productType != ProductType.GIFT
                        && selectedVariant?.stockInfo?.stockStatus !in listOf(
                    StockInfo.StockAvailability.OUT_OF_STOCK,
                    StockInfo.StockAvailability.OUT_OF_BUSINESS
                ))

        view.findViewById<ImageView>(ViewIds.productImage).setImageURI(model.detailTitle())
        view.findViewById<TextView>(ViewIds.productNameText).text = model.name

        view.findViewById<TextView>(ViewIds.productNameText).setTextColor(priceTag.productNameColor)

        // Equal prices hide the origin price entirely instead of showing a struck-through copy of
        // the actual price.
        if (priceTag.originPrice == priceTag.actualPrice) {
            view.findViewById<TextView>(ViewIds.originPriceText).visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.originPriceText).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.originPriceText).text = priceTag.originPrice.format2()
        }

        if (priceTag.isVisible) {
            view.findViewById<TextView>(ViewIds.saleTagText).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.saleTagText).text = priceTag.text
            view.findViewById<TextView>(ViewIds.saleTagText).setBackgroundColor(priceTag.color)
        } else {
            view.findViewById<TextView>(ViewIds.saleTagText).visibility = View.GONE
        }

        // In-stock discounted items without promotional products show the discount description as the tag
        if (!isOutOfStock && promotionalProducts.isNullOrEmpty()) {
            // This runs after the PriceTag branch, so it replaces that tag's text and colour and
            // shows the tag even when PriceTag marked it hidden.
            view.findViewById<TextView>(ViewIds.saleTagText).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.saleTagText).text = description
            view.findViewById<TextView>(ViewIds.saleTagText).setBackgroundColor(-0xDF4936)
        }

        view.findViewById<TextView>(ViewIds.actualPriceText).setTextColor(priceTag.actualPriceColor)

        view.findViewById<TextView>(ViewIds.actualPriceUnitText).setTextColor(priceTag.actualPriceColor)

        view.findViewById<TextView>(ViewIds.actualPriceText).text = priceTag.actualPrice.format2()

        // Box products show servings in the packaging slot; every other type shows
        // displayPackaging.
        when (model.productType) {
            ProductType.BRIVINIX_BOX -> {
                view.findViewById<TextView>(ViewIds.packagingText).text = promotionGroups.servings
            }
            else -> {
                view.findViewById<TextView>(ViewIds.packagingText).text = promotionGroups.displayPackaging
            }
        }

        // Set on every bind so a reused row always shows the image fully opaque.
        view.findViewById<ImageView>(ViewIds.productImage).alpha = 1.0f
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)

        // A null holder or item view leaves the row unbound.
        holder?.itemView?.let { itemView ->
            itemView.setOnClickListener {
                liveData?.resolve(
                    OpenProductDetail(
                        group.indexOfFirst {
                            it.productId == model.id
                        }.coerceAtLeast(0),
                        group,
                        detail = detail
                    )
                )
            }

            itemView.findViewById<TextView>(ViewIds.originPriceText).apply {
                // Or-ing the flag keeps the other paint flags and does no harm when repeated on a
                // rebound row.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            bindPriceViews(itemView)
        }
    }

    override fun getLayoutRes() = R.layout.item_search_result
}
