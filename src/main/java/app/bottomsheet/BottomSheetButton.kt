/*
 * A FlexibleAdapter list item for a bottom sheet. It shows a string resource as its text and turns
 * an icon view and a badge view on or off from constructor flags. Equality and hashing depend only
 * on the text resource plus the base item's own equality, so two buttons with different ids but
 * the same text compare equal.
 */
package app.bottomsheet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter

class BottomSheetButton(
    val id: Int,
    name: Int, isWarning: Boolean = false,
    showSeparator: Boolean = false
) : BaseItem() {
    /** The action id the sheet's handler tells the buttons apart by. */
    val iconRes: Int = id
    /**
     * The name parameter is a string resource id that bindView passes to setText.
     */
    private val textRes: Int = name
    /**
     * The isWarning flag controls the badge view's visibility.
     */
    private val showBadge: Boolean = isWarning
    /**
     * The showSeparator flag controls the icon view's visibility, not a separator.
     */
    private val showIcon: Boolean = showSeparator

    override fun getLayoutRes(): Int {
        return R.layout.bottom_sheet_button
    }

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        binding.findViewById<TextView>(ViewIds.buttonText).setText(textRes)
        // GONE rather than INVISIBLE, so a hidden icon or badge takes up no space in the row.
        binding.findViewById<View>(ViewIds.buttonIcon).visibility =
            if (showIcon) View.VISIBLE else View.GONE
        binding.findViewById<View>(ViewIds.buttonBadge).visibility =
            if (showBadge) View.VISIBLE else View.GONE
    }

    /**
     * The id, iconRes and both flags are ignored here. Only the class, super.equals and textRes
     * decide equality, matching the hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BottomSheetButton

        return textRes == other.textRes
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + textRes
    }
}
