/*
 * Extends the shared favorite row with section membership and an edit mode whose state lives in
 * the Callback, not in the row. bindViewHolder first runs the parent's binding. It then sets the
 * select icon, the divider and the click listener from the callback's answers at bind time.
 */
package app.product.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cart.FavoriteItem
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A favorite row of the back-in-stock tab, shown under the in-stock or the out-of-stock header.
 * While the callback is editing, a tap marks or unmarks the row; otherwise an out-of-stock row
 * reports its product to the callback, and an in-stock row opens the product detail as any
 * favorite row does. The expanded row is the last one of its section and draws no divider.
 */
class BackInStockItem internal constructor(
    item: FavoriteItem,
    private var header: BackInStockHeaderItem,
    var expanded: Boolean,
    private val callback: Callback,
    trigger: TriggerLiveData?,
    group: List<OpenProductDetail.Data>
) : FavoriteItem2(item, callback, trigger, group, null),
    ISectionable<FlexibleViewHolder, BackInStockHeaderItem> {

    interface Callback : FavoriteItem2.Listener {
        fun isEditing(): Boolean
        fun isFavorite(id: String): Boolean
        fun setFavorite(id: String, value: Boolean, data: FavoriteItem)
        fun onOutOfStockClick(productId: String, title: String)
    }

    /** The row's key: the favorite's variant id, which the stock lookup is keyed by. */
    val id: String
        get() = item.variantId

    override fun getHeader(): BackInStockHeaderItem = header

    /**
     * The adapter may move the row under the other header through setHeader, so header is mutable.
     */
    override fun setHeader(header: BackInStockHeaderItem) {
        this.header = header
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        val view = holder?.itemView ?: return
        val editing = callback.isEditing()
        view.findViewById<View>(ViewIds.selectIcon)?.apply {
            visibility = if (editing) View.VISIBLE else View.GONE
            // Qualified because inside apply the bare id would be the View's own int id.
            isSelected = callback.isFavorite(this@BackInStockItem.id)
        }
        if (expanded) {
            view.findViewById<View>(ViewIds.divider).visibility = View.INVISIBLE
        }
        // Edit mode replaces the click listener. Outside it, only an out-of-stock row gets one
        // here, and an in-stock row keeps whatever super.bindViewHolder set.
        if (editing) {
            view.setOnClickListener {
                // Reads the current state at tap time, so repeated taps alternate even without a
                // rebind.
                val selected = !callback.isFavorite(id)
                callback.setFavorite(id, selected, item)
                // Updates the icon directly instead of waiting for the adapter to rebind the row.
                view.findViewById<View>(ViewIds.selectIcon)?.isSelected = selected
            }
        } else if (item.currentStockState != FavoriteItem.StockState.InStock) {
            view.setOnClickListener {
                // A missing name is passed as an empty title.
                callback.onOutOfStockClick(item.productId, item.name ?: "")
            }
        }
    }
}
