/*
 * A list item with three house-type options (Landed, Apartment, Workplace), exactly one of which
 * is highlighted. bindView resolves the two colors, sets each option's icon, label and click
 * listener, then paints the options through applyColors. A click stores the new type; the type
 * setter repaints the bound view only when the value actually changes, and the listener is then
 * told the new type. filter always returns true, so the item stays visible under any adapter
 * filter.
 */
package address

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import java.lang.ref.WeakReference

class AddressTypeButtons(
    callback: TypeSelectListener,
    houseType: HouseType
) : BaseItem(), IFilterable<String> {

    /**
     * Held weakly so this item does not keep the listener alive; once it is collected, clicks
     * still change the type but nobody is notified.
     */
    private val callbackRef: WeakReference<TypeSelectListener> = WeakReference(callback)

    /**
     * Assigning the same value is a no-op; if the item is not bound to a view, only the field
     * changes and the next bindView paints it.
     */
    var type: HouseType = houseType
        set(value) {
            if (value != field) {
                field = value
                getItemView()?.let { applyColors(it) }
            }
        }

    fun getHouseType(): HouseType = type

    /**
     * Both stay 0 until the first bindView reads them from the view's resources; they also take
     * part in equals and hashCode.
     */
    private var selectedColor: Int = 0
    private var unselectedColor: Int = 0

    /**
     * Resets all three options to the plain background and unselected color, then repaints only
     * the one matching type; the reset must come first or a previously selected option would stay
     * highlighted.
     */
    private fun applyColors(itemView: View) {
        // unselected
        itemView.findViewById<View>(ViewIds.landedOption).setBackgroundResource(R.drawable.input_text_bg)
        itemView.findViewById<View>(ViewIds.landedOption).findViewById<ImageView>(ViewIds.optionIcon).setColorFilter(unselectedColor)
        itemView.findViewById<View>(ViewIds.landedOption).findViewById<TextView>(ViewIds.optionLabel).setTextColor(unselectedColor)

        itemView.findViewById<View>(ViewIds.apartmentOption).setBackgroundResource(R.drawable.input_text_bg)
        itemView.findViewById<View>(ViewIds.apartmentOption).findViewById<ImageView>(ViewIds.optionIcon).setColorFilter(unselectedColor)
        itemView.findViewById<View>(ViewIds.apartmentOption).findViewById<TextView>(ViewIds.optionLabel).setTextColor(unselectedColor)

        itemView.findViewById<View>(ViewIds.workplaceOption).setBackgroundResource(R.drawable.input_text_bg)
        itemView.findViewById<View>(ViewIds.workplaceOption).findViewById<ImageView>(ViewIds.optionIcon).setColorFilter(unselectedColor)
        itemView.findViewById<View>(ViewIds.workplaceOption).findViewById<TextView>(ViewIds.optionLabel).setTextColor(unselectedColor)

        // selected
        when (type) {
            HouseType.Landed -> {
                itemView.findViewById<View>(ViewIds.landedOption).setBackgroundResource(R.drawable.bg_product_contol_green)
                itemView.findViewById<View>(ViewIds.landedOption).findViewById<ImageView>(ViewIds.optionIcon).setColorFilter(selectedColor)
                itemView.findViewById<View>(ViewIds.landedOption).findViewById<TextView>(ViewIds.optionLabel).setTextColor(selectedColor)
            }
            HouseType.Apartment -> {
                itemView.findViewById<View>(ViewIds.apartmentOption).setBackgroundResource(R.drawable.bg_product_contol_green)
                itemView.findViewById<View>(ViewIds.apartmentOption).findViewById<ImageView>(ViewIds.optionIcon).setColorFilter(selectedColor)
                itemView.findViewById<View>(ViewIds.apartmentOption).findViewById<TextView>(ViewIds.optionLabel).setTextColor(selectedColor)
            }
            HouseType.Workplace -> {
                itemView.findViewById<View>(ViewIds.workplaceOption).setBackgroundResource(R.drawable.bg_product_contol_green)
                itemView.findViewById<View>(ViewIds.workplaceOption).findViewById<ImageView>(ViewIds.optionIcon).setColorFilter(selectedColor)
                itemView.findViewById<View>(ViewIds.workplaceOption).findViewById<TextView>(ViewIds.optionLabel).setTextColor(selectedColor)
            }
        }
    }

    /**
     * Each handler assigns type before notifying, so the setter has already repainted when the
     * listener runs; the clicked view itself is ignored.
     */
    private fun onLandedClick(@Suppress("UNUSED_PARAMETER") view: View) {
        type = HouseType.Landed
        callbackRef.get()?.onTypeSelected(type)
    }
    private fun onApartmentClick(@Suppress("UNUSED_PARAMETER") view: View) {
        type = HouseType.Apartment
        callbackRef.get()?.onTypeSelected(type)
    }
    private fun onWorkplaceClick(@Suppress("UNUSED_PARAMETER") view: View) {
        type = HouseType.Workplace
        callbackRef.get()?.onTypeSelected(type)
    }

    /**
     * The colors must be resolved before applyColors runs, because applyColors reads both fields.
     */
    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        selectedColor = ContextCompat.getColor(view.context, R.color.white)
        unselectedColor = ContextCompat.getColor(view.context, R.color.mediumGray)

        view.findViewById<View>(ViewIds.landedOption).findViewById<ImageView>(ViewIds.optionIcon).setImageResource(R.drawable.house_38)
        view.findViewById<View>(ViewIds.landedOption).findViewById<TextView>(ViewIds.optionLabel).setText(R.string.form_checkout_private_house_text)
        // Listeners are bound method references on this item, so a recycled view rebinds them to
        // whichever item binds it last.
        view.findViewById<View>(ViewIds.landedOption).setOnClickListener(this::onLandedClick)

        view.findViewById<View>(ViewIds.apartmentOption).findViewById<ImageView>(ViewIds.optionIcon).setImageResource(R.drawable.building)
        view.findViewById<View>(ViewIds.apartmentOption).findViewById<TextView>(ViewIds.optionLabel).setText(R.string.form_checkout_building_text)
        view.findViewById<View>(ViewIds.apartmentOption).setOnClickListener(this::onApartmentClick)

        view.findViewById<View>(ViewIds.workplaceOption).findViewById<ImageView>(ViewIds.optionIcon).setImageResource(R.drawable.enterprise)
        view.findViewById<View>(ViewIds.workplaceOption).findViewById<TextView>(ViewIds.optionLabel).setText(R.string.form_checkout_company_text)
        view.findViewById<View>(ViewIds.workplaceOption).setOnClickListener(this::onWorkplaceClick)

        applyColors(view)
    }

    override fun getLayoutRes(): Int = R.layout.item_three_buttons

    /**
     * Always true, whatever the filter string, including null.
     */
    override fun filter(@Suppress("UNUSED_PARAMETER") filter: String?): Boolean = true

    /**
     * Two items are equal only if the base class agrees and the type and both colors match, so
     * changing the selection makes an item unequal to a copy that kept the old type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AddressTypeButtons

        if (type != other.type) return false
        if (selectedColor != other.selectedColor) return false
        if (unselectedColor != other.unselectedColor) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual multiplier of 31, so equal items hash
     * equally; the hash changes whenever type changes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + selectedColor
        result = 31 * result + unselectedColor
        return result
    }

    /**
     * Receives the type chosen by a click; it is not called for changes made by assigning type
     * directly.
     */
    interface TypeSelectListener {
        fun onTypeSelected(type: HouseType)
    }

    enum class HouseType {
        Landed, Apartment, Workplace
    }
}
