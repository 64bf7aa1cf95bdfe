/*
 * Renders one row of the profile menu in a FlexibleAdapter list: a title, a tinted icon, an
 * optional count badge and a bottom divider. bindView first notifies the optional listener, then
 * records whether the row is last in the adapter, then fills the views, so the divider hides on
 * the final row. The count can change after binding; its setter redraws the badge on the current
 * item view, and the badge stays hidden while CartRepository2 reports loading. Equality and hash
 * use the resources, id, divider flag and last-row state.
 */
package app.presentation.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartRepository2
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ProfileMenuItem(@StringRes private val textRes: Int, @DrawableRes private val iconRes: Int, @param:IdRes val itemId: Int, private val listener: Listener? = null, //Bottom line
        val hideLineValue: Boolean = false, private val highlighted: Boolean = true, private val showCounter: Boolean = false, count: Long? = null) : BaseItem() {
    /**
     * Set on each bind from the adapter position and used for the divider and for equality, so it
     * is false until the first bind.
     */
    private var lastItem: Boolean = false

    /**
     * Order count; a changed non-null value is stored and the count view is refreshed
     */
    var count: Long? = count
        set(value) {
            // Assigning null leaves the stored count unchanged but still redraws the badge;
            // assigning an equal value does nothing.
            if (field != value) {
                value?.let { field = it }
                // The redraw happens only when getItemView returns a view.
                getItemView()?.let { updateCountView(it) }
            }
        }

    /** A row with an alert badge: alertVisible shows the counter, alertContent is its count. */
    constructor(@StringRes textRes: Int, @DrawableRes iconRes: Int, @IdRes itemId: Int, alertVisible: Boolean, alertContent: Long?) :
        this(textRes, iconRes, itemId, showCounter = alertVisible, count = alertContent)

    override fun getLayoutRes(): Int =
        R.layout.item_profile_menu

    /**
     * Update count view
     */
    private fun updateCountView(view: View) {
        // Counts above 99 show the short max string instead of the number, so 120 shows it and 42
        // shows 42; zero, negative or null counts hide the badge.
        val orderCount = count ?: 0L
        // The badge is hidden while the cart repository reports loading, whatever the count.
        if (orderCount > 0 && !CartRepository2.isLoading()) {
            view.findViewById<TextView>(ViewIds.tvCount).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.tvCount).text = if (orderCount > 99) {
                view.resources.getString(R.string.max_order_count_in_cart_mini)
            } else {
                orderCount.toString()
            }
        } else {
            view.findViewById<TextView>(ViewIds.tvCount).visibility = View.GONE
        }
    }

    /**
     * Bind views
     */
    private fun bindViews(view: View) {
        val orderCount = count ?: 0L
        view.findViewById<TextView>(ViewIds.tvTitle).setText(textRes)
        view.findViewById<ImageView>(ViewIds.ivIcon).setImageResource(iconRes)
        // The icon is tinted black when highlighted and transparent otherwise.
        view.findViewById<ImageView>(ViewIds.ivIcon).setColorFilter(if (highlighted) ContextCompat.getColor(view.context, R.color.black) else ContextCompat.getColor(view.context, android.R.color.transparent))
        // The badge needs both showCounter and a positive count; updateCountView can still hide it
        // while the cart is loading.
        if (showCounter && orderCount > 0) {
            view.findViewById<TextView>(ViewIds.tvCount).visibility = View.VISIBLE
            updateCountView(view)
        } else {
            view.findViewById<TextView>(ViewIds.tvCount).visibility = View.GONE
        }
        // INVISIBLE keeps the divider's space, so rows keep the same height whether or not the
        // line is drawn.
        view.findViewById<View>(ViewIds.bottomLine).visibility = if (lastItem || hideLineValue) View.INVISIBLE else View.VISIBLE
    }

    override fun bindView(binding: View, i: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, list: List<Any?>?) {
        listener?.onItemBound(binding, i)
        // A null adapter means not last; position 4 in a 5-item adapter is last.
        lastItem = adapter != null && i + 1 == adapter.itemCount
        bindViews(binding)
    }

    /**
     * Because lastItem takes part, the equality and hash of the same item can change after a bind;
     * count, showCounter, highlighted and listener are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false
        other as ProfileMenuItem
        if (textRes != other.textRes) return false
        if (iconRes != other.iconRes) return false
        if (itemId != other.itemId) return false
        if (hideLineValue != other.hideLineValue) return false
        return lastItem == other.lastItem
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + textRes
        result = 31 * result + iconRes
        result = 31 * result + itemId
        result = 31 * result + hideLineValue.hashCode()
        result = 31 * result + lastItem.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileMenuItem(textRes=$textRes, iconRes=$iconRes, id=$itemId, isHideLineValue=$hideLineValue, isLastItem=$lastItem)"
    }

    /**
     * Called on every bind, before the row's views are filled, with the bound view and its adapter
     * position.
     */
    interface Listener {
        fun onItemBound(view: View, position: Int)
    }
}
