/*
 * Formats a time block as whole hours and marks the row selected. The mark comes from the row's
 * own flag in multi-select mode, or from the shared selectedId compared with its index otherwise.
 */
package app.item

import android.view.View
import android.widget.TextView
import app.model2.DeliveryTimeSettingModel
import base.BaseFlexibleItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Locale

/**
 * One delivery hour of a day page, shown as "09:00 - 11:00". In multi-select mode each row keeps
 * its own isSelected; otherwise the row at selectedId (its index in the page) is the selected one.
 * refresh() redraws the row after selectedId or isMultiSelect change.
 */
class HourItem(
    private val selectedTimeId: Int?,
    val timeBlock: DeliveryTimeSettingModel.TimeBlock,
    private val index: Int,
    var selectedId: Int?,
    var isMultiSelect: Boolean
) : BaseFlexibleItem() {

    /**
     * Read only while isMultiSelect is true; in single-select mode selectedId decides instead.
     */
    var isSelected: Boolean = false

    private val isShownSelected: Boolean
        get() = if (isMultiSelect) isSelected else selectedId == index

    override fun getLayoutRes(): Int = R.layout.item_delivery_hour

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        // Without a holder, nothing is drawn. Below, hours come from integer division, so minutes
        // are dropped: a start of 34200000 ms shows as 09, and a null start or end shows as 00.
        val view = holder?.itemView ?: return
        // The block's start and end are the times of day in milliseconds.
        view.findViewById<TextView>(R.id.hourText)?.text = String.format(
            Locale.US, "%02d:00 - %02d:00", (timeBlock.start ?: 0L) / 3600000L, (timeBlock.end ?: 0L) / 3600000L
        )
        // The view's selected state and the check icon follow the same value. INVISIBLE keeps the
        // icon's space, so the text keeps its place.
        view.isSelected = isShownSelected
        view.findViewById<View>(R.id.checkIcon)?.visibility = if (isShownSelected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Equal by index and time block only, so changing selectedId or isMultiSelect does not make it
     * a different item.
     */
    override fun equals(other: Any?): Boolean =
        other is HourItem && other.index == index && other.timeBlock == timeBlock

    override fun hashCode(): Int = 31 * index + timeBlock.hashCode()
}
