/*
 * Renders one article card in a board list and keeps it in step with the variant data that later
 * becomes available. Each bind chooses one of two layouts from the article type. Product articles
 * show name, packaging and image, plus prices and a sale tag computed by PriceTag from the default
 * variant and any selected variant. Other articles show trimmed source and name text. Both then
 * load the first asset's image, resize it to that asset's aspect ratio, and wire the click.
 * selectMatchingVariant stores a matching variant and rebinds, which is how stock and promotion
 * data reach the price tag.
 */
package app.board.item

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.presentation.item.PriceTag
import com.sylatra.consumer.R.id as ViewIds
import app.board2.BoardActionListener
import app.data.model.VariantInfo
import app.ext.format2
import app.brivinix.detailTitle
import app.model2.ArticleModel
import app.model2.ProductSmallModel
import app.model2.SaleTagModel
import com.sylatra.consumer.R
import com.sylatra.data.type.ArticleType
import com.sylatra.data.type.AssetType
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ArticleItem(
  private val data: ArticleModel,
  listener: OnArticleClickListener?
) : BaseFlexibleItem() {

  private var sourceId: String? = null
  private var host: WeakReference<BoardActionListener>? = null
  /**
   * Held weakly, so once the listener is collected, get() returns null and the click skips this
   * call.
   */
  private val listener: WeakReference<OnArticleClickListener?>
  /**
   * Stays null until selectMatchingVariant finds a match. Until then, createTag receives null
   * stock and promotion info.
   */
  private var selectedVariant: VariantInfo? = null

  init {
    this.listener = WeakReference(listener)
  }

  fun setSource(source: String?, host: BoardActionListener?) {
    sourceId = source
    // A null host leaves any earlier host in place rather than clearing it.
    if (host != null) this.host = WeakReference(host)
  }

  override fun getLayoutRes(): Int = R.layout.article_item

  interface OnArticleClickListener {

    fun onArticleClick(article: ArticleModel)
  }

  private fun bindViews(view: View) {
    with(view) {
      if (data.articleType == ArticleType.PRODUCT) {
        findViewById<Group>(ViewIds.groupProduct).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvSource).visibility = View.GONE
        findViewById<TextView>(ViewIds.tvName).visibility = View.GONE
        // ORing keeps the other paint flags, and repeated binds leave the strike-through set
        // exactly once.
        findViewById<TextView>(ViewIds.tvOriginPrice).paintFlags =
          findViewById<TextView>(ViewIds.tvOriginPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val productSmall: ProductSmallModel? = data.product?.fragments?.productSmallModel
        val defaultVariant: ProductSmallModel.DefaultVariant? = productSmall?.defaultVariant
        // Stock and promotion come from the selected variant, while both prices come from the
        // default variant.
        val stockInfo = selectedVariant?.stockInfo
        val promotionInfo = selectedVariant?.promotionInfo
        val actualPrice = defaultVariant?.displayActualPrice
        val originPrice = defaultVariant?.originPrice
        val listSaleTag: List<SaleTagModel>? = productSmall?.saleTags?.map { it.fragments.saleTagModel }
        val priceModel = PriceTag.factory.createTag(
          context,
          stockInfo,
          promotionInfo,
          actualPrice,
          originPrice,
          listSaleTag,
          productSmall?.productType
        )
        findViewById<TextView>(ViewIds.tvProductName).text = productSmall?.name
        findViewById<TextView>(ViewIds.tvPackaging).text = defaultVariant?.displayPackaging
        findViewById<ImageView>(ViewIds.imgProduct).setImageURI(productSmall?.detailTitle())

        //send data to view
        findViewById<TextView>(ViewIds.tvActualPrice).text = priceModel.actualPrice.format2()
        findViewById<TextView>(ViewIds.tvActualPrice).setTextColor(priceModel.actualPriceColor)
        findViewById<TextView>(ViewIds.tvPriceUnit).setTextColor(priceModel.actualPriceColor)
        findViewById<TextView>(ViewIds.tvProductName).setTextColor(priceModel.productNameColor)
        // The old price shows only when the actual price is strictly lower. For example, actual 80
        // and origin 100 shows a struck-through 100, while 100 and 100 hides it.
        if (priceModel.actualPrice < priceModel.originPrice) {
          findViewById<TextView>(ViewIds.tvOriginPrice).visibility = View.VISIBLE
          findViewById<TextView>(ViewIds.tvOriginPrice).text = priceModel.originPrice.format2()
        } else findViewById<TextView>(ViewIds.tvOriginPrice).visibility = View.GONE
        if (priceModel.isVisible) {
          findViewById<TextView>(ViewIds.tvSaleTag).visibility = View.VISIBLE
          findViewById<TextView>(ViewIds.tvSaleTag).text = priceModel.text
          findViewById<TextView>(ViewIds.tvSaleTag).setBackgroundColor(priceModel.color)
        } else {
          findViewById<TextView>(ViewIds.tvSaleTag).visibility = View.GONE
        }
        // Called after the group's visibility changes so that the views the group references take
        // on that visibility before layout.
        findViewById<Group>(ViewIds.groupProduct).updatePreLayout(findViewById<ConstraintLayout>(ViewIds.layoutContent))
      } else {
        // Views are recycled between items, so this branch must hide every product-only view the
        // other branch may have shown.
        findViewById<Group>(ViewIds.groupProduct).visibility = View.GONE
        findViewById<TextView>(ViewIds.tvOriginPrice).visibility = View.GONE
        findViewById<TextView>(ViewIds.tvSaleTag).visibility = View.GONE
        findViewById<Group>(ViewIds.groupProduct).updatePreLayout(findViewById<ConstraintLayout>(ViewIds.layoutContent))
        val sourceName = data.source?.trim()
        val articleName = data.name?.trim()
        // visible source
        if (sourceName != null && sourceName.isNotEmpty()) {
          findViewById<TextView>(ViewIds.tvSource).visibility = View.VISIBLE
          findViewById<TextView>(ViewIds.tvSource).text = sourceName
        } else {
          findViewById<TextView>(ViewIds.tvSource).visibility = View.GONE
        }
        // visible name
        if (articleName != null && articleName.isNotEmpty()) {
          findViewById<TextView>(ViewIds.tvName).visibility = View.VISIBLE
          findViewById<TextView>(ViewIds.tvName).text = articleName
        } else {
          findViewById<TextView>(ViewIds.tvName).visibility = View.GONE
        }
      }

      // Only the first image is used. An empty list gives a null URL and zero sizes, so the ratio
      // step below is skipped.
      val asset = data.images.firstOrNull()
      val url: String?
      val width: Long
      val height: Long
      // Video and YouTube assets have no still image of their own, so their thumbnail's URL and
      // size are used.
      if (asset?.assetType == AssetType.VIDEO || asset?.assetType == AssetType.YOUTUBE) {
        val thumbnail = asset.file?.thumbnail
        url = thumbnail?.url
        width = thumbnail?.width ?: 0
        height = thumbnail?.height ?: 0
      } else {
        val file = asset?.file
        url = file?.url
        width = file?.width ?: 0
        height = file?.height ?: 0
      }

      findViewById<ImageView>(ViewIds.imgArticle).setImageURI(url)

      setOnClickListener {
        this@ArticleItem.listener.get()?.onArticleClick(data)
        // sourceId is null if setSource was never called.
        host?.get()?.onBoardRemoved(sourceId)
      }

      // The product is nonzero only when both sizes are known. For example, 1200 by 800 gives the
      // ratio "H, 1200:800", while a missing height gives 0 and keeps the current constraints.
      if (width * height != 0L) {
        val set = ConstraintSet()
        set.clone(findViewById<ConstraintLayout>(ViewIds.layoutContent))
        // The "H," prefix makes ConstraintLayout derive the image height from its constrained
        // width.
        set.setDimensionRatio(ViewIds.imgArticle, "H, $width:$height")
        set.applyTo(findViewById<ConstraintLayout>(ViewIds.layoutContent))
      }
    }
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
    holder: FlexibleViewHolder?,
    position: Int, payloads: MutableList<Any>?
  ) {
    super.bindViewHolder(adapter, holder, position, payloads)
    // A null holder binds nothing.
    holder?.let {
      with(it.itemView) {
        bindViews(this)
      }
    }
  }

  /**
   * Only product articles with a default variant id take part. The first entry whose stock
   * variantId equals that id is chosen, so for id "v2" and entries with "v1", null and "v2", the
   * third is picked.
   */
  fun selectMatchingVariant(variants: List<VariantInfo?>?) {
    if (data.articleType != ArticleType.PRODUCT) return
    val expectedVariant = data.product?.fragments?.productSmallModel?.defaultVariant?.id
      ?: return
    val matchingVariant = variants?.firstOrNull { expectedVariant == it?.stockInfo?.variantId }
    // No need to call update, nor update selectedVariant's reference if both are the same value
    if (matchingVariant == null || selectedVariant == matchingVariant) return
    selectedVariant = matchingVariant
    // then notify to update binding views
    this.refresh()
  }

}
