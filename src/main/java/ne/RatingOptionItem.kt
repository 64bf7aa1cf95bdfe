/*
 * A selectable list row for one rating reason that binds a title, an image loaded by url and a
 * background that depends on the checked state. It reports its id as the selected value. Two items
 * are equal when id and point match, so a rebuilt list with the same options compares equal.
 */
package ne

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.facebook.drawee.view.SimpleDraweeView
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import ratingoptions.SelectableItem

/**
 * One reason the customer can pick after choosing a star rating: its icon and title, drawn on its
 * own background colour while checked. The option id is what a checked item submits.
 */
class RatingOptionItem(
    private val id: String?,
    private val url: String?,
    private val backgroundColor: String?,
    private val title: String?,
    val point: Long
) : SelectableItem() {

    override val selectedValue: String? get() = id

    override fun getLayoutRes(): Int = R.layout.rating_option_item

    override fun bindView(
        view: View,
        adapterPosition: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // The nullable lookups let a layout without either view bind the rest without throwing.
        view.findViewById<TextView>(R.id.optionTitle)?.text = title
        view.findViewById<SimpleDraweeView>(R.id.optionIcon)?.setImageURI(url)
        view.isSelected = isChecked
        // An unparsable or missing colour leaves the background as the layout has it.
        val color = backgroundColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        // Only a checked row with a parsed colour gets that colour. Every other case sets the
        // background to null, so a recycled view never keeps an earlier row's colour; for example
        // "#FF0000" shows red while checked and nothing once unchecked.
        if (isChecked && color != null) view.setBackgroundColor(color) else view.background = null
    }

    /**
     * isChecked is not compared, so checking an option never changes its equality.
     */
    override fun equals(other: Any?): Boolean =
        other is RatingOptionItem && other.id == id && other.point == point

    /**
     * Matches equals, with a null id counting as 0; for example id null and point 3 give 31 * 0 +
     * 3, which is 3.
     */
    override fun hashCode(): Int = 31 * (id?.hashCode() ?: 0) + point.hashCode()
}
