/*
 * Shows an article's related-products list with the app bar hidden, adding bottom spacing per item
 * and a settable bottom padding on the list. configureRecyclerView installs a WeakItemDecoration
 * that calls back into onItemOffsets, which picks the spacing from viewType and secondType.
 * bottomPadding may be set before or after the view exists: the setter only touches the list once
 * viewCreated is true, and onViewCreated applies the stored value otherwise. newInstance passes
 * the article type as a string argument.
 */
package app.article2

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.configuration.WeakItemDecoration
import app.relatedproducts.RelatedProductsFragment
import app.trigger.TriggerLiveData
import com.sylatra.consumer.R
import com.sylatra.data.type.ArticleType
import eu.davidea.flexibleadapter.items.IFlexible
import javax.inject.Inject

class ArticleFragment : RelatedProductsFragment(), WeakItemDecoration.OffsetListener {
  @Inject lateinit var articleViewModel: ArticleViewModel
  @Inject lateinit var adapter5: TriggerLiveData

  /**
   * Pixel sizes are read from resources on first use, not at construction, and toInt drops any
   * fraction of a pixel.
   */
  private val spacing14 by lazy { resources.getDimension(R.dimen.dp_14).toInt() }
  private val spacing16 by lazy { resources.getDimension(R.dimen.dp_16).toInt() }
  private val spacing18 by lazy { resources.getDimension(R.dimen.dp_18).toInt() }
  private val spacing24 by lazy { resources.getDimension(R.dimen.dp_24).toInt() }
  private val spacing10 by lazy { resources.getDimension(R.dimen.dp_10).toInt() }

  private var itemCount = 0

  /**
   * If recyclerView is null, each null check in the setter returns without changing any padding,
   * but the value is still stored.
   */
  var bottomPadding = 0
    set(value) {
      field = value
      if (viewCreated) {
        recyclerView?.setPadding(
            recyclerView?.paddingLeft ?: return,
            recyclerView?.paddingTop ?: return,
            recyclerView?.paddingRight ?: return,
            value
        )
      }
    }

  private var viewCreated: Boolean = false

  override fun configureRecyclerView(recyclerView: RecyclerView) {
    recyclerView.addItemDecoration(WeakItemDecoration(this))
  }

  override fun updateItems(list: List<IFlexible<*>>?) {
    super.updateItems(list)
    // A null list counts as 0 items.
    itemCount = list?.size ?: 0
  }

  // Bottom spacing is chosen from the item's layout and the neighbouring layout.
  override fun onItemOffsets(
      position: Int,
      viewType: Int,
      firstType: Int?,
      secondType: Int?,
      outRect: Rect?,
      view: View?
  ) {
    // The first matching branch wins, and if none matches outRect is left unchanged. Example: an
    // article_product_title_item with secondType item_search_result fails the first four branches
    // and gets spacing18 from the fifth. An article_content_item with a null secondType falls
    // through to the last branch and gets spacing16.
    when {
      viewType == R.layout.article_product_group_title_item &&
          (secondType == null || secondType != R.layout.item_search_result) -> {
        outRect?.bottom = spacing18
      }

      viewType == R.layout.article_product_title_item &&
          (secondType == null || secondType != R.layout.item_search_result) -> {
        outRect?.bottom = spacing14
      }

      viewType == R.layout.short_description_item &&
          (secondType == null || secondType != R.layout.item_search_result) -> {
        outRect?.bottom = spacing24
      }

      viewType == R.layout.article_content_item &&
          secondType == R.layout.article_content_item -> {
        outRect?.bottom = spacing24
      }

      viewType != R.layout.item_search_result &&
          secondType == R.layout.item_search_result -> {
        outRect?.bottom = spacing18
      }

      viewType == R.layout.item_search_result &&
          secondType == R.layout.item_search_result -> {
        outRect?.bottom = spacing10
      }

      viewType == R.layout.item_search_result &&
          secondType == R.layout.article_variants_item -> {
        outRect?.bottom = spacing16
      }

      secondType == null -> outRect?.bottom = spacing16
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Set before the padding is applied, so any later bottomPadding write goes straight to the
    // list.
    viewCreated = true
    appBarFragment?.view?.visibility = View.GONE
    // Applies a bottomPadding set before the view existed and keeps the other three paddings as
    // they are.
    recyclerView
        ?.setPadding(
            recyclerView?.paddingLeft ?: return,
            recyclerView?.paddingTop ?: return,
            recyclerView?.paddingRight ?: return,
            bottomPadding
        )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    fun newInstance(type: ArticleType?): ArticleFragment {
      val bundle = Bundle()
      // A null type stores a null string under ARTICLE_TYPE.
      bundle.putString("ARTICLE_TYPE", type?.toString())
      return ArticleFragment().apply {
        arguments = bundle
      }
    }
  }
}
