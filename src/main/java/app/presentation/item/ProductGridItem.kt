/*
 * Binds one product card showing name, image, packaging, formatted price and an optional sale tag,
 * all built through PriceTag.createTag from the model's default variant and the currently selected
 * variant. Setting selected, either directly or through selectMatchingVariant, calls refresh only
 * when the value actually changes, and the card is then bound again with the new stock and
 * promotion data. selectMatchingVariant also records the board title and type that onClick reads
 * later. A tap on the card posts an OpenProductDetail carrying this product's index in group to
 * selectionLiveData.
 */
package app.presentation.item

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sylatra.consumer.R
import com.sylatra.data.type.UIBoardType
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.widgets.ImageView

import eu.davidea.flexibleadapter.FlexibleAdapter

import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail

import app.brivinix.detailTitle

import app.ext.formatPriceWithUnit

import app.model2.ProductSmallModel

import app.data.model.VariantInfo

import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseFlexibleItem as BindableItem
import eu.davidea.viewholders.FlexibleViewHolder

import com.sylatra.consumer.R.id.gridCardItemView
import com.sylatra.consumer.R.id.product_single_grid_item_image_view
import com.sylatra.consumer.R.id.product_single_grid_item_name_text_view
import com.sylatra.consumer.R.id.product_single_grid_item_package_text_view
import com.sylatra.consumer.R.id.product_single_grid_item_price_text_view
import com.sylatra.consumer.R.id.product_single_grid_item_sale_tag_text_view

internal class ProductGridItem(private val model: ProductSmallModel,
                      private val group: List<OpenProductDetail.Data>,
                      private val tracker: ViewProductDetail?,
                      private val selectionLiveData: TriggerLiveData?) : BindableItem(), View.OnClickListener {
    /**
     * Rebuilt on each bind and kept in a field so the later steps of the same bind all read one
     * tag.
     */
    private var priceTag: PriceTag.Tag? = null
    /**
     * The guard means that assigning an equal variant does not trigger refresh, so repeated
     * matches do not cause extra rebinds.
     */
    var selected: VariantInfo? = null
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }
    /**
     * Both stay null until selectMatchingVariant runs; onClick then passes the title only for HOME
     * boards.
     */
    private var boardType: UIBoardType? = null
    private var boardTitle: String? = null

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
                                holder: FlexibleViewHolder?,
                                position: Int,
                                payloads: MutableList<Any>?) {
        super.bindViewHolder(adapter, holder, position, payloads)
        holder?.itemView?.let { itemView ->
            val ctx = itemView.context
            val resources = itemView.resources
            // Prices and packaging always come from the default variant; selected supplies only
            // the stock and promotion info.
            val hotest = model.defaultVariant
            // Null sale tags become an empty list, so the map below yields no labels.
            val tags = model.saleTags ?: ArrayList()
            val bottomSpacing: Int = resources.getDimension(R.dimen.dp_12).toInt()
            val outOfStockColor: Int = Color.parseColor("#9c9c9c")
            // The test uses the position argument rather than adapterPosition: positions 0, 2 and
            // 4 get the dp_12 bottom margin, and odd positions are left as they are here.
            holder?.adapterPosition?.takeIf { position % 2 == 0 }
                ?.let {
                    val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = bottomSpacing
                    itemView.layoutParams = params
                }
            // When selected is null, the stock and promotion data are both passed as null.
            priceTag = PriceTag.createTag(context = ctx,
                stockData = selected?.stockInfo,
                promoAutoData = selected?.promotionInfo,
                price = hotest.displayActualPrice,
                originPrice = hotest.originPrice,
                labels = tags.map { it.fragments.saleTagModel },
                productType = model.productType)

            //product name
            itemView.findViewById<TextView>(product_single_grid_item_name_text_view).text = model.name
            //product image
            itemView.findViewById<ImageView>(product_single_grid_item_image_view).setImageURI(model.detailTitle())
            //product price
            itemView.findViewById<TextView>(product_single_grid_item_price_text_view).text = priceTag?.actualPrice?.formatPriceWithUnit(ctx)
            // The colour is set only when the tag provides one; otherwise the price keeps whatever
            // colour the view already has.
            priceTag?.actualPriceColor?.let { color ->
                itemView.findViewById<TextView>(product_single_grid_item_price_text_view).setTextColor(color)
            }
            //product packaging type
            itemView.findViewById<TextView>(product_single_grid_item_package_text_view).text = hotest.displayPackaging
            // The tag is hidden when it is not visible; an in-stock item gets the layout's text
            // colors back below, so a recycled view does not keep an earlier item's gray text.
            if (priceTag?.visible == true) {
                itemView.findViewById<TextView>(product_single_grid_item_sale_tag_text_view).visibility = View.VISIBLE
                itemView.findViewById<TextView>(product_single_grid_item_sale_tag_text_view).text = priceTag?.text
                priceTag?.color?.let { tagColor ->
                    itemView.findViewById<TextView>(product_single_grid_item_sale_tag_text_view).setBackgroundColor(tagColor)
                }
            } else {
                itemView.findViewById<TextView>(product_single_grid_item_sale_tag_text_view).visibility = View.GONE
            }

            // if out of stock
            if (priceTag?.outOfStock == true) {
                itemView.findViewById<TextView>(product_single_grid_item_package_text_view).setTextColor(outOfStockColor)
                itemView.findViewById<TextView>(product_single_grid_item_name_text_view).setTextColor(outOfStockColor)
                itemView.findViewById<TextView>(product_single_grid_item_price_text_view).setTextColor(outOfStockColor)
            } else {
                itemView.findViewById<TextView>(product_single_grid_item_package_text_view).setTextColor(ContextCompat.getColor(ctx, R.color.gray3))
                itemView.findViewById<TextView>(product_single_grid_item_name_text_view).setTextColor(ContextCompat.getColor(ctx, R.color.black))
            }

            // The card's click listener is this item, so every tap goes through onClick.
            itemView.findViewById<CardView>(gridCardItemView).setOnClickListener(this)
        }
    }

    fun selectMatchingVariant(boardTitle: String?, boardType: UIBoardType?, variants: List<VariantInfo?>?) {
        // The board info is recorded even when no variant matches.
        this.boardTitle = boardTitle
        this.boardType = boardType
        // Picks the first variant whose stockInfo.variantId matches the default variant's id;
        // with no match, the current selection stays.
        variants?.find { it?.stockInfo?.variantId == model.defaultVariant.id }?.let { selected = it }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_product_grid_layout
    }

    override fun onClick(view: View?) {
        // Ignores clicks from other views and does nothing when group is empty.
        if (view?.id == R.id.gridCardItemView && group.isNotEmpty()) {
            val title = if (boardType == UIBoardType.HOME) boardTitle else null
            // falls back to the first item when no match is found
            val index = group.indexOfFirst {
                it.productId == model.id
            }.coerceAtLeast(0)
            // If this product is third in group the index is 2; if it is absent, -1 becomes 0. A
            // null selectionLiveData drops the click.
            selectionLiveData?.resolve(OpenProductDetail(index, group, title, tracker))
        }
    }

}
