/*
 * A settings row that binds an icon resource, a label and optional detail text into fixed view
 * ids. The detail view is shown only for non-empty text. Equality is by identity, so each instance
 * is its own item.
 */
package textitem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Settings row: an icon, a label and an optional detail text at the end (language, version).
 */
class TextSettingItem(
        private val iconRes: Int,
        private val text: CharSequence,
        private val detailText: CharSequence? = null
) : BaseItem() {

    override fun getLayoutRes(): Int = R.layout.setting_text_item

    override fun bindView(
            view: View,
            adapterPosition: Int,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            payloads: List<Any?>?
    ) {
        // iconRes goes to setImageResource unchecked, so it must name an existing drawable.
        view.findViewById<ImageView>(R.id.settingIcon).setImageResource(iconRes)
        view.findViewById<TextView>(R.id.settingText).text = text
        view.findViewById<TextView>(R.id.settingDetailText).apply {
            // Inside apply, text is the TextView's property, so this sets the detail view from
            // detailText and leaves the item's own text out of it.
            text = detailText
            // Null and empty both hide the view; a single space counts as non-empty and is shown.
            visibility = if (detailText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
