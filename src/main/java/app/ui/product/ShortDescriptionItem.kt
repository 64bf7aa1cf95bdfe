/*
 * Shows a short description text in a list row. equals and hashCode include that text, so the
 * adapter treats rows with different descriptions as different items.
 */
package app.ui.product

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ShortDescriptionItem(
    private val description: String?
    ) : BaseItem() {

    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        view.findViewById<TextView>(ViewIds.tvShortDescription).text = description
    }

    override fun getLayoutRes(): Int {
        return R.layout.short_description_item
    }

    /**
     * Two items are equal only when they are the same class, equal under the base class, and hold
     * equal descriptions. Two null descriptions count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ShortDescriptionItem

        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes the description into the base hash with the usual multiplier of 31. A null
        // description contributes 0, which stays consistent with equals.
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }


}
