/*
 * Renders one article content block as a list item. It shows an optional image pager sized to the
 * first image's aspect ratio, an optional title and body text, and, when the block carries a
 * product and the price block is enabled, a product name, price and promotion area. Binding runs
 * bindViewHolder → bindContent → bindImages and bindProductInfo. Price colours and badges come
 * from the stockInfo, which is set from outside and calls refresh() when it changes. Tapping the
 * product area hands a product-detail intent to the listener. The create factory yields null for
 * blocks with nothing to display.
 */
package app.ui.product

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.communicator.FragmentCommunicator
import app.configuration.ImagePagerAdapter
import com.sylatra.consumer.R.id.*
import app.data.model.VariantInfo
import app.brivinix.labelWithCount
import app.brivinix.titleOrFallback
import app.ext.format2
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import app.model2.ArticleProductModel
import app.model2.ArticleVariant
import app.presentation.item.PriceTag
import app.query.GetArticleDetailQuery.ContentBlock
import app.query.GetArticleDetailQuery.ImageFile
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import com.sylatra.presentation.article.ui.widget.ViewPager
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter

class ArticleContentItem(private val showPriceBlock: Boolean, private val content: ContentBlock,
        private val listener: FragmentCommunicator?)
    : BaseFlexibleItem() {
    /**
     * Null when the block has no product or any link in the fragment chain is missing; bindContent
     * then hides the whole price group.
     */
    private val product: ArticleProductModel? = content.product?.fragments?.articleProductModel
    /**
     * Taken from the product's default variant, so it is null whenever product is null.
     */
    val variant: ArticleVariant? = product?.defaultVariant?.fragments?.articleVariantModel

    /**
     * Only a value that differs by equality is stored and triggers refresh(); assigning the same
     * value again does nothing. Until the first assignment, the price tag is built with null stock
     * and promotion data.
     */
    var stockInfo: VariantInfo? = null
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
                                holder: FlexibleViewHolder?, position: Int,
                                payloads: MutableList<Any>?) {
        super.bindViewHolder(adapter, holder, position, payloads)
        holder?.itemView?.let {
            bindContent(it)

            // The listener is re-set on every bind, so a recycled view always opens the product of
            // the item currently bound to it.
            it.findViewById<View>(product_click_area).setOnClickListener {
                onContentClick(it)
            }
        }
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, viewHolder: FlexibleViewHolder?, position: Int) {
        // The pager's adapter is dropped before the base unbind so the image adapter does not stay
        // attached to a view that another item may reuse.
        viewHolder?.itemView?.findViewById<ViewPager>(pager)?.adapter = null
        super.unbindViewHolder(adapter, viewHolder, position)
    }

    override fun getLayoutRes(): Int {
        return R.layout.article_content_item
    }

    /**
     * The aspect ratio comes only from the image passed in, while the pager pages through the URLs
     * of all images in the block. The product of width and height is non-zero only when both are
     * present and non-zero. For example, 800 by 600 gives "H, 800:600", but a missing height gives
     * 0 and leaves the constraints untouched.
     */
    private fun bindImages(view: View, image: ImageFile) {
        val ratio = (image.width?.toLong() ?: 0) *
                (image.height?.toLong() ?: 0)

        if (ratio != 0L) {
            // copy the root's constraints, give the image the picture's aspect ratio and apply them back
            val contentSet = ConstraintSet().apply {
                clone(view.findViewById(content_root) as ConstraintLayout)

                setDimensionRatio(R.id.imgContentImage, "H, ${image.width}:${image.height}")
            }

            contentSet.applyTo(view.findViewById<ConstraintLayout>(content_root))
        }

        val images = ArrayList<String>()

        // Images without a file or URL are skipped. If none remain, the adapter is cleared instead
        // of showing an empty pager.
        for (image in content.images) {
            image.file?.url?.let {
                images.add(it)
            }
        }

        if (images.isNotEmpty()) {
            view.findViewById<ViewPager>(pager).adapter = ImagePagerAdapter(images)
        } else {
            view.findViewById<ViewPager>(pager).adapter = null
        }
    }

    private fun bindProductInfo(view: View, product: ArticleProductModel) {
        // Stock and promotion data come from stockInfo, prices from the variant, and sale tags
        // default to an empty list when the product has none. PriceTag derives the colours, badge
        // text and visibility used below.
        val priceSection = PriceTag.createTag(view.context, stockInfo?.stockInfo,
                stockInfo?.promotionInfo, variant?.displayActualPrice, variant?.originPrice,
                product.saleTags?.map { it.fragments.saleTagModel } ?: emptyList(),
                variant?.product?.productType)

        view.findViewById<TextView>(product_article_name_text).text = product.labelWithCount(variant)
        view.findViewById<TextView>(product_weight).text = variant?.displayPackaging
        view.findViewById<TextView>(product_article_price_text).text = priceSection.actualPrice.format2()
        view.findViewById<TextView>(product_article_price_text)
                .setTextColor(priceSection.actualPriceColor)
        view.findViewById<TextView>(product_experience_price).setTextColor(priceSection.actualPriceColor)
        view.findViewById<TextView>(product_article_name_text).setTextColor(priceSection.productNameColor)

        // The original price is shown, struck through, only when the actual price is lower. For
        // example, actual 80 and origin 100 show both prices, while 100 and 100 hide the original.
        if (priceSection.actualPrice < priceSection.originPrice) {
            view.findViewById<TextView>(product_origin_price_text).visibility = View.VISIBLE
            view.findViewById<TextView>(product_origin_price_text).text = priceSection.originPrice.format2()
            view.findViewById<TextView>(product_origin_price_text).paintFlags = view.findViewById<TextView>(product_origin_price_text).paintFlags or
                    Paint.STRIKE_THRU_TEXT_FLAG

        } else {
            view.findViewById<TextView>(product_origin_price_text).visibility = View.GONE
        }

        if (priceSection.visible) {
            view.findViewById<TextView>(product_promotion_price_percent).visibility = View.VISIBLE
            view.findViewById<TextView>(product_promotion_price_percent).text = priceSection.text
            view.findViewById<TextView>(product_promotion_price_percent).setBackgroundColor(priceSection.color)

        } else {
            view.findViewById<TextView>(product_promotion_price_percent).visibility = View.GONE
        }

        view.findViewById<ImageView>(product_thumbnail).setImageURI(product.titleOrFallback())
    }

    private fun onContentClick(view: View) {
        // Nothing happens for a product without an id. With a null variant, the variant id list
        // still holds a single null entry.
        product?.id?.let { productId ->
            listener?.register(ProductDetailActivity.createIntent(0, productIds = arrayListOf(productId),
                    variantIds = arrayListOf(variant?.productId), productInfo = ViewProductDetail(product)))
        }
    }

    /**
     * Evaluated once per item from the block's first image entry; null when the block has no
     * images or that entry has no file.
     */
    private val firstImage: ImageFile? by lazy {
        content.images.getOrNull(0)?.file
    }

    private fun bindContent(view: View) {
        // The pager is shown only when the first image has a file. Otherwise its adapter is
        // cleared as well as hidden, so a reused view keeps no old pages.
        if (firstImage != null) {
            view.findViewById<ViewPager>(pager).visibility = View.VISIBLE
            bindImages(view, firstImage!!)

        } else {
            view.findViewById<ViewPager>(pager).adapter = null
            view.findViewById<ViewPager>(pager).visibility = View.GONE
        }

        // Title and body are each hidden when null or empty, so a block can show any mix of image,
        // title and text.
        if (!content.title.isNullOrEmpty()) {
            view.findViewById<TextView>(text_title).text = content.title
            view.findViewById<TextView>(text_title).visibility = View.VISIBLE

        } else {
            view.findViewById<TextView>(text_title).visibility = View.GONE
        }

        if (!content.content.isNullOrEmpty()) {
            view.findViewById<TextView>(text_content).text = content.content
            view.findViewById<TextView>(text_content).visibility = View.VISIBLE

        } else {
            view.findViewById<TextView>(text_content).visibility = View.GONE
        }

        // the group's members are refreshed against the root layout after its visibility changes
        if (product != null && showPriceBlock) {
            view.findViewById<Group>(product_price).visibility = View.VISIBLE

            view.findViewById<Group>(product_price).updatePostLayout(view.findViewById(content_root))
            bindProductInfo(view, product)

        } else {
            view.findViewById<Group>(product_price).visibility = View.GONE
            // These two texts are hidden one by one as well, because an earlier bindProductInfo on
            // the same view may have made them visible.
            view.findViewById<TextView>(product_origin_price_text).visibility = View.GONE
            view.findViewById<TextView>(product_promotion_price_percent).visibility = View.GONE
            view.findViewById<Group>(product_price).updatePostLayout(view.findViewById(content_root))
        }
    }

    companion object {
        /**
         * Returns null when the title and content are both null or empty, there are no images and
         * there is no product. Callers must drop such blocks instead of adding them to the
         * adapter.
         */
        fun create(showPriceBlock: Boolean, listener: FragmentCommunicator?,
                   data: ContentBlock): ArticleContentItem? {
            if (data.title.isNullOrEmpty() && data.content.isNullOrEmpty() && data.images.isEmpty()
                    && data.product == null) {
                return null

            } else {
                return ArticleContentItem(showPriceBlock, data, listener)
            }
        }
    }
}
