/*
 * Shows an article header with a media carousel, the article name and a product card carrying the
 * product name, packaging, image, prices and a promotion tag. Every bind rebuilds the carousel and
 * the price views. A main-thread timer advances the carousel every five seconds, wrapping after
 * the last page, until unbind cancels it and clears the adapter, snap helper, click listener and
 * video status. Assigning productGroup (only when it changes) or product (always) calls refresh()
 * to redraw the item. Tapping the card hands a product-detail intent to the listener, and
 * isScrolledOut tells a caller when two-thirds of the card has passed above the top.
 */
package app.ui.product

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.VariantInfo
import app.brivinix.labelWithCount
import app.brivinix.titleOrFallback
import app.communicator.FragmentCommunicator
import app.ext.format2
import app.model2.ArticleProductModel
import app.model2.ArticleVariant
import app.presentation.item.PriceTag
import app.query.GetArticleDetailQuery
import app.trigger.TriggerLiveData
import app.trigger2.VideoStatus
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import com.facebook.drawee.view.SimpleDraweeView
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import java.lang.ref.WeakReference
import eu.davidea.flexibleadapter.items.IFlexible

class ArticleProductTitleItem(
    private val itemData: GetArticleDetailQuery.AsArticle,
    private val productInfo: ArticleProductModel?,
    product: ArticleVariant?,
    private val listener: FragmentCommunicator?,
    private val liveData: TriggerLiveData?
    ) : BaseFlexibleItem(), View.OnClickListener {

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val snapHelper by lazy { PagerSnapHelper() }
    /**
     * Supplies stock and promotion data to the price tag. Because the setter compares with !=,
     * assigning an equal value skips the refresh.
     */
    var productGroup: VariantInfo? = null
        set(value) {
            if (value != field) {
                field = value
                refresh()
            }
        }

    private val scrollRunnable by lazy { Runnable { scrollToNextItem() } }

    /**
     * Fills the name first, then the carousel, then the price views. Each step reads only itemData
     * or the current product fields.
     */
    private fun bindTitle(itemView: View) {
        itemView.findViewById<TextView>(ViewIds.tvArticleName).text = itemData.name
        bindProducts(itemView)
        bindPriceViews(itemView)
    }

    /**
     * Runs on every bind, so it replaces any existing carousel adapter and restarts the timer,
     * even if the media has not changed.
     */
    private fun bindProducts(itemView: View) {
        val items = MediaItem.createItems(itemData.images, liveData, WeakReference(itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView)), WeakReference(itemView.findViewById<ProgressBar>(ViewIds.progressPlayer)))
        // Guess layout for banner using the widest photo ratio
        var layout = ""
        var photoRatio = 0F
        items.forEach {
            // Images with a zero dimension are skipped. Among the rest, the widest wins: 800x600
            // (1.33) beats 600x800 (0.75) and yields "H, 600:800".
            if (it.height * it.width != 0L && (it.width.toFloat() / it.height.toFloat()) > photoRatio) {
                photoRatio = it.width.toFloat() / it.height.toFloat()
                layout = "H, ${it.height}:${it.width}"
            }
        }
        // If no image has usable dimensions, the banner keeps the ratio from the layout XML.
        if (photoRatio > 0F) {
            // Update banner with layout
            ConstraintSet().apply {
                clone(itemView.findViewById<ConstraintLayout>(ViewIds.layoutArticle))
                setDimensionRatio(R.id.imgArticle, layout)
                applyTo(itemView.findViewById<ConstraintLayout>(ViewIds.layoutArticle))
            }
        }

        if (items.isNotEmpty()) {
            val mAdapter = FlexibleAdapter(items)
            // The snap helper makes each smooth scroll stop on exactly one page.
            snapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(ViewIds.rvMedia))
            itemView.findViewById<RecyclerView>(ViewIds.rvMedia).adapter = mAdapter
            itemView.findViewById<RecyclerView>(ViewIds.rvMedia).layoutManager = SmoothScrollLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            handler.removeCallbacks(scrollRunnable)
            handler.postDelayed(scrollRunnable, 5000L)
        } else {
            // With no media, the timer is cancelled and the carousel is emptied.
            handler.removeCallbacks(scrollRunnable)
            itemView.findViewById<RecyclerView>(ViewIds.rvMedia).adapter = null
        }
    }

    /**
     * Scrolls to the page after the first child whose left edge is at or beyond -10 px, wrapping
     * to 0 after the last. For example, with 4 pages and position 3 visible, it scrolls to 0. The
     * step is reposted before scrolling, and the loop stops only when the view or adapter is gone
     * or there is at most one page.
     */
    private fun scrollToNextItem() {
        val itemView = getItemView() ?: return
        val adapter = itemView.findViewById<RecyclerView>(ViewIds.rvMedia).adapter ?: return
        val n = itemView.findViewById<RecyclerView>(ViewIds.rvMedia).childCount

        // Returning before the repost ends the loop when there is nothing to cycle.
        if (adapter.itemCount <= 1) return

        handler.removeCallbacks(scrollRunnable)
        handler.postDelayed(scrollRunnable, 5000L)
        for (i in 0 until n) {
            val view = itemView.findViewById<RecyclerView>(ViewIds.rvMedia).getChildAt(i)
            if (view.left >= -10) {
                val position = itemView.findViewById<RecyclerView>(ViewIds.rvMedia).getChildAdapterPosition(view)
                itemView.findViewById<RecyclerView>(ViewIds.rvMedia).let {
                    it.smoothScrollToPosition(
                        if (position + 1 < adapter.itemCount) position + 1 else 0
                    )
                }
                break
            }
        }
    }

    /**
     * Unlike productGroup, this setter refreshes even when the same variant is assigned again.
     */
    var product: ArticleVariant? = product
        set(value) {
            field = value
            refresh()
        }

    /**
     * PriceTag.createTag combines stock, promotion, prices, sale labels and product type into
     * colours, text and a visibility flag. Any missing product or group simply passes null into
     * it.
     */
    private fun bindPriceViews(itemView: View) {
        val priceTag = PriceTag.createTag(
            context = itemView.context,
            stockData = productGroup?.stockInfo,
            promoAutoData = productGroup?.promotionInfo,
            price = product?.displayActualPrice,
            originPrice = product?.originPrice,
            labels = productInfo?.saleTags?.map { it.fragments.saleTagModel },
            productType = product?.product?.productType
        )

        itemView.findViewById<TextView>(ViewIds.tvProductName).text = productInfo?.labelWithCount(product)
        itemView.findViewById<TextView>(ViewIds.tvProductName).setTextColor(priceTag.productNameColor)
        itemView.findViewById<TextView>(ViewIds.tvPackaging).text = product?.displayPackaging
        itemView.findViewById<TextView>(ViewIds.tvActualPrice).text = priceTag.actualPrice.format2()
        itemView.findViewById<TextView>(ViewIds.tvActualPrice).setTextColor(priceTag.actualPriceColor)
        itemView.findViewById<TextView>(ViewIds.tvActualPriceUnit).setTextColor(priceTag.actualPriceColor)
        // A null productInfo passes a null URI, which leaves the image unset.
        itemView.findViewById<SimpleDraweeView>(ViewIds.imgProduct).setImageURI(productInfo.let { it?.titleOrFallback() })
        // Show origin price and discount text
        if (priceTag.actualPrice < priceTag.originPrice) {
            itemView.findViewById<TextView>(ViewIds.tvOriginPrice).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.tvOriginPrice).text = priceTag.originPrice.format2()
        } else {
            itemView.findViewById<TextView>(ViewIds.tvOriginPrice).visibility = View.GONE
        }

        // The promotion tag shows only when the price tag marks it visible, using the tag's own
        // text and background colour.
        if (priceTag.visible) {
            itemView.findViewById<TextView>(ViewIds.tvPriceTag).visibility = View.VISIBLE
            with(itemView.findViewById<TextView>(ViewIds.tvPriceTag)) {
                text = priceTag.text
                setBackgroundColor(priceTag.color)
            }
        } else {
            itemView.findViewById<TextView>(ViewIds.tvPriceTag).visibility = View.GONE
        }
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int) {
        super.unbindViewHolder(adapter, holder, position)
        liveData?.resolve(VideoStatus(false, ""))
        // Clearing the adapter and the listeners keeps a recycled view from holding this item's
        // media or click handling.
        holder?.itemView?.findViewById<RecyclerView>(ViewIds.rvMedia)?.adapter = null
        snapHelper.attachToRecyclerView(null)
        holder?.itemView?.findViewById<CardView>(ViewIds.cardProduct)?.setOnClickListener(null)
        // Cancels the pending step, so the timer loop stops while the item is off screen.
        handler.removeCallbacks(scrollRunnable)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any>?) {
        super.bindViewHolder(adapter, holder, position, payloads)

        holder?.itemView?.let { itemView ->
            bindTitle(itemView)
            // OR-ing the strike-through flag into the paint flags is idempotent, so repeated binds
            // leave the same flags.
            itemView.findViewById<TextView>(ViewIds.tvOriginPrice).paintFlags = itemView.findViewById<TextView>(ViewIds.tvOriginPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // A player that is already attached resumes and the spinner hides. Otherwise the
            // player area is shown only while the progress bar is visible.
            if (itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).player != null) {
                itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).player.setPlayWhenReady(true)
                itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).player.prepare()
                itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).visibility = View.VISIBLE
                itemView.findViewById<ProgressBar>(ViewIds.progressPlayer).visibility = View.GONE
            } else {
                if (itemView.findViewById<ProgressBar>(ViewIds.progressPlayer).visibility == View.VISIBLE) {
                    itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).visibility = View.GONE
                }
            }

            // This item is its own click listener, and onClick acts only on the card's id.
            itemView.findViewById<CardView>(ViewIds.cardProduct).setOnClickListener(this)
        }
    }

    // Check if 2/3 of the card has scrolled out above the top
    fun isScrolledOut(): Boolean {
        // Defaults to true when the item has no view, so an unbound item counts as scrolled out.
        var isScrolledOut = true
        getItemView()?.let {
            // Adds the item's top to the card's top plus two-thirds of its height. For example,
            // with the item top at -300, the card top at 50 and height 300, the sum is -300 + 50 +
            // 200 = -50, which is below 0, so the card counts as scrolled out.
            if (it.top + (it.findViewById<CardView>(ViewIds.cardProduct).top +
                            it.findViewById<CardView>(ViewIds.cardProduct).height * 2 / 3) < 0) {
                isScrolledOut = true
            } else {
                isScrolledOut = false
            }
        }

        return isScrolledOut
    }

    override fun getLayoutRes(): Int {
        return R.layout.article_product_title_item
    }

    override fun onClick(view: View?) {
        // Only the product card, which bind listens on, leads anywhere. Other ids do nothing.
        when (view?.id) {
            R.id.cardProduct -> {
                val productId = productInfo?.id
                // Opens detail only when productInfo, its id and a listener all exist. Otherwise
                // the tap is silently ignored.
                if (productInfo != null && productId != null && listener != null) {
                    // The variant list holds the current product's productId, which is null when
                    // no product is set.
                    listener.register(
                        ProductDetailActivity.createIntent(
                            0,
                            productIds = arrayListOf(productId),
                            variantIds = arrayListOf(product?.productId),
                            productInfo = ViewProductDetail(productInfo)
                        ))
                }
            }
        }
    }
}
