/*
 * Shows one saved delivery address as a selectable row in a FlexibleAdapter list. Binding resolves
 * the province, district and ward names from the supplied list, builds a one-line address string
 * that is also exposed through addressText, fills the name, phone and address views and wires the
 * click listeners. Taps on the row, the check button and the edit view go to a
 * SavedAddressCallback held weakly, so the item never keeps its listener alive. Changing
 * isSelected redraws the check icon on the last bound view if that view still exists.
 */
package app.checkout

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.viewholders.FlexibleViewHolder
import app.ext.formatPhoneInternational
import app.ext.reportError
import app.item.BaseChildItem
import eu.davidea.flexibleadapter.items.IHeader
import app.model.Province
import app.model2.AddressBook
import com.sylatra.consumer.R
import com.sylatra.data.type.LocationType
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import eu.davidea.flexibleadapter.items.IFlexible

class SavedAddressItem(
    private var header: IHeader<*>,
    val data: AddressBook,
    private val provinces: List<Province>,
    savedCallback: SavedAddressCallback
) : BaseChildItem(header) {

    /**
     * Weak so the list item does not keep the callback owner alive; once the owner is collected,
     * clicks are silently ignored.
     */
    private val callback = WeakReference(savedCallback)
    /**
     * Set on each bind so that isSelected can repaint the row without holding on to the view after
     * it is released.
     */
    private var itemViewRef: WeakReference<View>? = null

    val itemView: View? get() = itemViewRef?.get()

    /**
     * Repaints only when the value actually changes and a bound view is still reachable; otherwise
     * the new value is just stored.
     */
    var isSelected: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                itemView?.let(::updateCheckIcon)
            }
        }

    val addressText: String?
        get() = _addressText

    /**
     * Stays null until the first bind, and keeps its previous value when the location type is
     * neither landed, office nor apartment.
     */
    private var _addressText: String? = null

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val itemView = holder?.itemView ?: return
        itemViewRef = WeakReference(itemView)

        // Each level is searched only inside the one above it, so a missing province also leaves
        // district and ward null.
        val province = provinces.firstOrNull { it.code == data.provinceCode }
        val district = province?.districts?.firstOrNull { it.code == data.districtCode }
        val ward = district?.wards?.firstOrNull { it.code == data.wardCode }
        // Carries its own trailing separator so that a missing ward adds nothing: ward W gives "W,
        // " and no ward gives "".
        val region = if (ward != null) "${ward.name}, " else ""

        if (data.locationType == LocationType.LANDED) {
            _addressText = "${data.no}, ${data.address}, $region ${district?.name}, ${province?.name}"
        } else if (data.locationType == LocationType.OFFICE || data.locationType == LocationType.APARTMENT) {
            // Office and apartment addresses put the unit, when non-empty, and the place name in
            // front, for example "12A, Tower B, 5, Main St, ...".
            _addressText = if (data.unit.isNullOrEmpty()) {
                "${data.placeName}, ${data.no}, ${data.address}, $region ${district?.name}, ${province?.name}"
            } else {
                "${data.unit}, ${data.placeName}, ${data.no}, ${data.address}, $region ${district?.name}, ${province?.name}"
            }
        }

        itemView.findViewById<TextView?>(R.id.tv_consignee_name)?.also { view ->
            view.text = data.fullName
        }
        itemView.findViewById<TextView?>(R.id.tv_consignee_phone)?.also { view ->
            view.text = try {

                // If formatting throws, the error is reported and the raw number is shown in
                // parentheses instead.
                val formattedPhoneNumber = data.phoneNumber?.let { it.formatPhoneInternational() }

                "($formattedPhoneNumber)"
            } catch (e: Exception) {

                reportError(e)

                "(${data.phoneNumber})"
            }
        }
        itemView.findViewById<TextView?>(R.id.tv_address_detail)?.also { view ->
            view.text = _addressText
        }
        itemView.findViewById<TextView?>(R.id.tv_edit)?.also { view ->
            view.setText(R.string.for_you_edit_title)
        }
        itemView.findViewById<TextView?>(R.id.tv_edit)?.also { view ->
            view.setOnClickListener(::onEditClick)
        }
        itemView.findViewById<ConstraintLayout?>(R.id.cl_item_container)?.also { view ->
            view.setOnClickListener(::onItemClick)
        }
        itemView.findViewById<ImageButton?>(R.id.btn_check)?.also { view ->
            view.setOnClickListener(::onCheckClick)
        }
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int
    ) {
        holder?.itemView?.findViewById<TextView?>(R.id.tv_edit)
            ?.setOnClickListener(null)
        super.unbindViewHolder(adapter, holder, position)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_address_saved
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

    private fun onEditClick(view: View) {
        callback.get()?.onSavedAddressEdit(this)
    }

    /**
     * The row tap and the check button both lead to select; only the edit view leads to edit.
     */
    private fun onItemClick(view: View) {
        callback.get()?.onSavedAddressSelect(this)
    }

    private fun onCheckClick(view: View) {
        callback.get()?.onSavedAddressSelect(this)
    }

    interface SavedAddressCallback {
        fun onSavedAddressSelect(item: SavedAddressItem)
        fun onSavedAddressEdit(item: SavedAddressItem)
    }
}
