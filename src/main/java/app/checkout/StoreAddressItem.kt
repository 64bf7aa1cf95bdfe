/*
 * Shows one store address as a selectable row in a FlexibleAdapter list, displaying only the given
 * name. Binding keeps a weak reference to the view and sends taps on the row and on the check
 * button to the same StoreAddressCallback method. That callback is also held weakly, so the item
 * does not keep it alive. Setting isSelected to a new value redraws the check icon on the last
 * bound view if that view is still reachable.
 */
package app.checkout

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.viewholders.FlexibleViewHolder
import app.item.BaseChildItem
import eu.davidea.flexibleadapter.items.IHeader
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import eu.davidea.flexibleadapter.items.IFlexible

class StoreAddressItem(
    private var header: IHeader<*>,
    val name: String?,
    storeCallback: StoreAddressCallback
) : BaseChildItem(header) {

    private val callback = WeakReference(storeCallback)
    private var itemViewRef: WeakReference<View>? = null

    /**
     * Unchanged values skip the redraw, and when no bound view is reachable the value is only
     * stored.
     */
    var isSelected: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                itemView?.let(::updateCheckIcon)
            }
        }

    val itemView: View? get() = itemViewRef?.get()

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val itemView = holder?.itemView ?: return
        itemViewRef = WeakReference(itemView)
        // Unlike the saved-address row, these lookups are not null-safe, so the layout must
        // contain all three views.
        itemView.findViewById<TextView>(R.id.tv_address_street).text = name
        itemView.findViewById<LinearLayout>(R.id.ll_store_address).setOnClickListener(::onItemClick)
        itemView.findViewById<ImageButton>(R.id.btn_check).setOnClickListener(::onButtonClick)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_store_address
    }

    private fun updateCheckIcon(view: View) {
        // Swap the check icon to match the selection state
        if (isSelected) {
            view.findViewById<ImageButton>(R.id.btn_check).apply {
                setImageResource(2131230943)
            }
        } else {
            view.findViewById<ImageButton>(R.id.btn_check).apply {
                setImageResource(2131230942)
            }
        }
    }

    private fun onItemClick(view: View) {
        callback.get()?.onStoreAddressClick(this)
    }

    private fun onButtonClick(view: View) {
        callback.get()?.onStoreAddressClick(this)
    }

    interface StoreAddressCallback {
        fun onStoreAddressClick(item: StoreAddressItem)
    }
}
