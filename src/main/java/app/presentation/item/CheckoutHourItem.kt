/*
 * Renders one delivery time slot row for checkout, or a placeholder or blank row when no slot is
 * given. On each bind, the slot's availability flags decide whether the unavailable label or the
 * lack-of-products icon shows, and whether the text is black or gray. isSelectable applies the
 * same availability test. A weak reference to the bound view is set on bind and cleared on unbind,
 * so viewTop can report the row's current top position.
 */
package app.presentation.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.di2.SafeViewHolder
import eu.davidea.flexibleadapter.items.IFlexible
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import app.model2.HourPickerModel

class CheckoutHourItem(
    val deliveryTime: HourPickerModel?,
    private val placeholderEnabled: Boolean = false
) : BaseItem() {

    /**
     * Int.MIN_VALUE means no view is bound or the referenced view has been collected.
     */
    val viewTop: Int get() = view?.get()?.top ?: Int.MIN_VALUE

    /**
     * Held weakly so the item does not keep a recycled row view alive.
     */
    private var view: WeakReference<View>? = null

    /**
     * A plain message dialog; the close button has no listener, so it only dismisses the dialog.
     */
    private fun showLackOfProductsDialog(view: View) {
        AlertDialog.Builder(view.context).apply {
            setMessage(R.string.checkout_lack_of_products_message)
            setPositiveButton(R.string.popup_button_close_title, null)
        }.show()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: SafeViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        // Cleared before the early return so that a null holder leaves no reference to a view from
        // an earlier bind.
        view = null
        val itemView = holder?.itemRoot ?: return
        view = WeakReference(itemView)

        var hourSetupCompleted = false
        if (deliveryTime != null) {
            val resources = itemView.resources
            // The third format argument is always an empty string.
            itemView.findViewById<TextView>(ViewIds.hourText).text = resources.getString(R.string.delivery_time_format,
                deliveryTime.start, deliveryTime.end, "")
            val textColor: Int

            // A null available counts as available and a null fullShipment as not full; only an
            // explicit false or true marks the slot unavailable. Every branch sets both the label
            // and the icon, since a recycled row may still show another slot's state.
            if (deliveryTime.available != false && deliveryTime.fullShipment != true) {
                // A slot with missing products stays black and selectable; its icon opens an
                // explanatory dialog when tapped.
                if (deliveryTime.lackOfProduct == true) {
                    itemView.findViewById<TextView>(ViewIds.unavailableText).visibility = View.INVISIBLE
                    itemView.findViewById<ImageView>(ViewIds.lackOfProductsIcon).apply {
                        visibility = View.VISIBLE
                        setOnClickListener { showLackOfProductsDialog(it) }
                    }
                    textColor = ContextCompat.getColor(itemView.context, R.color.black)
                } else {
                    itemView.findViewById<TextView>(ViewIds.unavailableText).visibility = View.INVISIBLE
                    itemView.findViewById<ImageView>(ViewIds.lackOfProductsIcon).visibility = View.INVISIBLE
                    textColor = ContextCompat.getColor(itemView.context, R.color.black)
                }
            } else {
                itemView.findViewById<TextView>(ViewIds.unavailableText).apply {
                    setText(R.string.checkout_delivery_time_unavailable_text)
                    visibility = View.VISIBLE
                }
                itemView.findViewById<ImageView>(ViewIds.lackOfProductsIcon).visibility = View.INVISIBLE
                textColor = ContextCompat.getColor(itemView.context, R.color.mediumGray)
            }

            // Both labels share the color chosen in the branches above.
            itemView.findViewById<TextView>(ViewIds.hourText).setTextColor(textColor)
            itemView.findViewById<TextView>(ViewIds.unavailableText).setTextColor(textColor)
            itemView.findViewById<View>(ViewIds.divider).visibility = View.VISIBLE

            hourSetupCompleted = true
        }

        // Reached only when deliveryTime is null.
        if (!hourSetupCompleted) {
            // The placeholder shows a prompt text with the divider; otherwise the row is blanked
            // and its divider hidden.
            if (placeholderEnabled) {
                itemView.findViewById<TextView>(ViewIds.hourText).text = itemView.resources.getString(R.string.checkout_delivery_time_text)
                itemView.findViewById<TextView>(ViewIds.unavailableText).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(ViewIds.lackOfProductsIcon).visibility = View.INVISIBLE
                itemView.findViewById<View>(ViewIds.divider).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(ViewIds.hourText).text = ""
                itemView.findViewById<TextView>(ViewIds.unavailableText).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(ViewIds.lackOfProductsIcon).visibility = View.INVISIBLE
                itemView.findViewById<View>(ViewIds.divider).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Uses the same availability test as the bind. Placeholder rows are never selectable. With a
     * null deliveryTime and no placeholder, both null checks pass, so the blank row reports true.
     */
    override fun isSelectable() = !placeholderEnabled && deliveryTime?.available != false && deliveryTime?.fullShipment != true

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: SafeViewHolder?,
        position: Int
    ) {
        super.unbindViewHolder(adapter, holder, position)
        // Dropping the reference makes viewTop return Int.MIN_VALUE once the row is recycled.
        view = null
    }

    override fun getLayoutRes() = R.layout.item_checkout_hour
}
