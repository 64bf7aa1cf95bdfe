/*
 * Puts one contact's name and number into a list row, and gives the row value equality so the
 * adapter can compare rows by content. Either field may be null.
 */
package app.referral

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/** One phone contact in the contacts list: name and number. */
class ContactItem(val name: String?, val phone: String?) : BaseItem() {

    override fun bindView(
        view: View,
        adapterPosition: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        view.findViewById<TextView>(R.id.contactName).text = name
        view.findViewById<TextView>(R.id.contactPhone).text = phone
    }

    override fun getLayoutRes(): Int = R.layout.contact_item

    /**
     * Two rows are equal when both fields match, nulls included. This lets the adapter treat a
     * reloaded contact as the same row.
     */
    override fun equals(other: Any?): Boolean =
        other is ContactItem && other.name == name && other.phone == phone

    /**
     * The hash matches equals, with a null field counting as 0. For example, a row with a null
     * name and a null phone hashes to 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int = 31 * (name?.hashCode() ?: 0) + (phone?.hashCode() ?: 0)
}
