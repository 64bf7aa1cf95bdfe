/*
 * Binds one favorited product into a list row and handles its two click paths. bindViewHolder
 * strikes through the original price and fills the row through the overridable bindItemDetails. It
 * then hides the divider under the last row, sends action-button taps to the weakly held listener,
 * and sends row taps to selectGroupItem. Prices, sale tag, stock and promotion reach the row
 * through PriceTag, so changing item or productState changes the next bind. A row tap logs a
 * product view and resolves an OpenProductDetail on the shared TriggerLiveData, using the
 * product's index in group.
 */
package app.product.list

import android.graphics.Paint
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ext.format2
import app.ext.formatPriceWithUnit
import app.presentation.item.PriceTag
import app.cart.AnalyticsEvents
import app.cart.FavoriteItem
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.VariantInfo
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.model2.SaleTagModel
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference

abstract class FavoriteItem2(
    itemValue: FavoriteItem,
    listener: Listener?,
    private val liveData: TriggerLiveData?,
    private val group: List<OpenProductDetail.Data>,
    private val detail: ViewProductDetail?
) : BaseFlexibleItem() {
    /**
     * An equal value is ignored; only a changed item calls refresh().
     */
    var item: FavoriteItem = itemValue
        set(value) {
            if (value != field) {
                field = value
                refresh()
            }
        }
    /**
     * Held weakly so the row does not keep its listener alive; once the listener is collected,
     * action-button taps do nothing.
     */
    private val listenerRef = WeakReference(listener)

    /**
     * Supplies stock and promotion info to PriceTag, or null for both; like item, it calls
     * refresh() only when the new value differs.
     */
    var productState: VariantInfo? = null
        set(value) {
            if (value != field) {
                field = value
                refresh()
            }
        }

    val title
        get() = item.variantId

    private fun selectGroupItem() {
        // Falls back to the first entry when the product is not in the group
        val position = group.indexOfFirst { it.productId == this.item.productId }.coerceAtLeast(0)
        // Logged before resolving and even when liveData is null, so the view event is recorded
        // whether or not navigation happens.
        AnalyticsEvents.instance.logViewProduct(item.productId, item.name)

        liveData?.resolve(
            OpenProductDetail(
                position,
                group,
                detail = detail
            )
        )
    }

    /**
     * Open so subclasses can replace how the row is filled; bindViewHolder sets the strike-through
     * flag first, so an override still gets it.
     */
    protected open fun bindItemDetails(view: View) {
        val items = PriceTag.factory.createTag(
            view.context,
            productState?.stockInfo,
            productState?.promotionInfo,
            item.actualPrice,
            item.originPrice,
            item.saleTag?.let { saleTag ->
                if (!saleTag.nameOrigin.isNullOrEmpty() && !saleTag.colorOrigin.isNullOrEmpty()) {
                    // Built only when both origin name and origin colour are non-empty; a missing
                    // or partial sale tag passes null to PriceTag.
                    arrayListOf(SaleTagModel("SaleTagModel", saleTag.nameOrigin, saleTag.colorOrigin))
                } else {
                    null
                }
            },
            item.productType
        )
        view.findViewById<ImageView>(ViewIds.imageProduct).setImageURI(item.imageUrl)
        view.findViewById<TextView>(ViewIds.textProductName).text = item.name

        // Compares the prices PriceTag returns: 25.0 against 25.0 hides the original price, while
        // 30.0 against 25.0 shows 30.0 formatted with its unit.
        if (items.originPrice == items.actualPrice) {
            view.findViewById<TextView>(ViewIds.textOriginPrice).visibility = GONE
        } else {
            view.findViewById<TextView>(ViewIds.textOriginPrice).visibility = VISIBLE
            view.findViewById<TextView>(ViewIds.textOriginPrice).text = items.originPrice.formatPriceWithUnit(view.context)

        }
        view.findViewById<TextView>(ViewIds.textProductName).setTextColor(items.productNameColor)
        view.findViewById<TextView>(ViewIds.textActualPrice).setTextColor(items.actualPriceColor)
        view.findViewById<TextView>(ViewIds.textPriceUnit).setTextColor(items.actualPriceColor)
        view.findViewById<TextView>(ViewIds.textActualPrice).text = items.actualPrice.format2()
        view.findViewById<TextView>(ViewIds.textPackaging).text = item.packageName
        if (items.visible) {
            view.findViewById<TextView>(ViewIds.textSaleTag).visibility = VISIBLE
            view.findViewById<TextView>(ViewIds.textSaleTag).text = items.text
            view.findViewById<TextView>(ViewIds.textSaleTag).setBackgroundColor(items.color)
        } else {
            view.findViewById<TextView>(ViewIds.textSaleTag).visibility = GONE
        }

        // A null isPublished counts as unpublished; INVISIBLE rather than GONE keeps the hidden
        // group's views taking space.
        if (item.isPublished == true){
            view.findViewById<Group>(ViewIds.groupAvailable).visibility = VISIBLE
            view.findViewById<Group>(ViewIds.groupUnavailable).visibility = INVISIBLE
        }else{
            view.findViewById<Group>(ViewIds.groupAvailable).visibility = INVISIBLE
            view.findViewById<Group>(ViewIds.groupUnavailable).visibility = VISIBLE
        }

        // updatePreLayout makes each Group apply its new visibility to the views it references
        // inside layoutContent.
        view.findViewById<Group>(ViewIds.groupAvailable).updatePreLayout(view.findViewById<ConstraintLayout>(
            ViewIds.layoutContent))

        view.findViewById<Group>(ViewIds.groupUnavailable).updatePreLayout(view.findViewById<ConstraintLayout>(
            ViewIds.layoutContent))

    }

    interface Listener {
        fun onItemAction(
            item: FavoriteItem2,
            position: Int,
            adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?
        )
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)

        holder?.itemView?.apply {
            // OR-ing keeps the other paint flags and changes nothing when a recycled view already
            // has the flag.
            findViewById<TextView>(ViewIds.textOriginPrice).paintFlags =
                findViewById<TextView>(ViewIds.textOriginPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            bindItemDetails(this)
            // With 5 rows, position 4 gives 5 == 5, so the last row hides its divider; a null
            // adapter makes the test false and shows it.
            findViewById<View>(ViewIds.divider).visibility =
                if (adapter?.itemCount == position + 1) INVISIBLE else VISIBLE
            // Passes the position captured at bind time, along with the adapter, to the listener.
            findViewById<View>(ViewIds.buttonAction).setOnClickListener {
                listenerRef.get()?.onItemAction(
                    this@FavoriteItem2,
                    position,
                    adapter
                )
            }
            setOnClickListener {
                this@FavoriteItem2.selectGroupItem()
            }
        }
    }

    companion object {}

    override fun getLayoutRes(): Int {
        return R.layout.favorite_item
    }
}
