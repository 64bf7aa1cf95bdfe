/*
 * Row that hosts a horizontal list of recommended products in a nested RecyclerView. The nested
 * adapter belongs to the item instance, so its data outlives any one bound view and is reattached
 * on every bind. showProducts hides the shimmer placeholder, reveals the list and replaces its
 * data; applyItemUpdates and updateItemsMatching push stock info or an added-variant mark into the
 * products currently shown.
 */
package app.recommend

import eu.davidea.flexibleadapter.items.IFlexible
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.model.product.StockQuantityInfo
import com.sylatra.consumer.R
import com.sylatra.widgets.ShimmerLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import flexible.widget.SharedPoolRecyclerView
import base.BaseFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder

class ProductGroupRecommendItem(): BaseFlexibleItem() {
    /**
     * Created lazily on first use and kept for the item's lifetime.
     */
    private val recommendProdAdapter: FlexibleAdapter<RecommendProductItem> by lazy(RecommendAdapterInitializer)

    override fun getLayoutRes(): Int {
        return R.layout.item_product_group_recommend
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any>?) {
        super.bindViewHolder(adapter, holder, position, payloads)

        // Reapplies the layout manager and adapter on each bind, since the recycled row view may
        // have been attached to another item.
        holder?.itemView?.let { setupRecyclerView(it) }
    }

    private fun setupRecyclerView(view: View) {
        view.findViewById<SharedPoolRecyclerView>(ViewIds.recommendList).layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        // Nested scrolling is off so the horizontal list does not feed its scrolling into the
        // outer vertical list.
        view.findViewById<SharedPoolRecyclerView>(ViewIds.recommendList).isNestedScrollingEnabled = false
        view.findViewById<SharedPoolRecyclerView>(ViewIds.recommendList).adapter = recommendProdAdapter
    }

    /**
     * The shimmer and list visibility changes apply only when boundView() returns a view; the
     * adapter data is replaced in every case.
     */
    fun showProducts(items: List<RecommendProductItem>?) {
        boundView()?.findViewById<ShimmerLayout>(ViewIds.recommendShimmer)?.visibility = View.GONE
        boundView()?.findViewById<SharedPoolRecyclerView>(ViewIds.recommendList)?.visibility = View.VISIBLE

        recommendProdAdapter.updateDataSet(items)
    }

    fun applyItemUpdates(items: List<StockQuantityInfo>?) {
        // A null or empty update list is ignored, so products keep their previous stock info.
        if (!items.isNullOrEmpty()) {
            for(item in recommendProdAdapter.currentItems) {
                item.setItems(items)
            }
        }
    }

    /**
     * A null variantId also matches products whose model or default variant is missing, because
     * the safe-call chain then yields null too.
     */
    fun updateItemsMatching(variantId: String?) {
        for(item in recommendProdAdapter.currentItems) {
            if (item.model?.defaultVariant?.id == variantId) {
                item.markAddedVariant(variantId)
            }
        }
    }

    private object RecommendAdapterInitializer: Function0<FlexibleAdapter<RecommendProductItem>> {
        override fun invoke(): FlexibleAdapter<RecommendProductItem> {
            return FlexibleAdapter<RecommendProductItem>(ArrayList())
        }

    }
}
