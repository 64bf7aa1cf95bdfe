/*
 * A text row whose text, gravity and horizontal padding are applied in bindView. setText also
 * writes to the visible view, so a change shows without a rebind. Equality is by identity, so two
 * rows with the same text remain separate items.
 */
package ui.social

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A row of link-like text on the sign-in screens (for example "Forgot password?"). A tap on the
 * row reaches the list's item click listener, which tells the rows apart by identity.
 */
class SocialButtonItem(
    private var text: CharSequence?,
    private val alignDirection: Int = android.view.Gravity.START,
    private val horizontalPadding: Int = 0
) : BaseItem() {

    override fun getLayoutRes(): Int = R.layout.social_button_item

    override fun bindView(view: View, adapterPosition: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        val textView = view.findViewById<TextView>(R.id.socialText)
        textView.text = text
        // alignDirection is a Gravity value, START unless the caller passes another.
        textView.gravity = alignDirection
        // Left and right padding are both set to horizontalPadding while top and bottom keep the
        // layout's values; for example, 16 gives 16 on each side.
        view.setPadding(horizontalPadding, view.paddingTop, horizontalPadding, view.paddingBottom)
    }

    /** Replaces the text (null clears it) and shows it at once when the row is on screen. */
    fun setText(value: CharSequence?) {
        // Stored first, so a later bindView uses the new text even when no view is on screen now.
        text = value
        getItemView()?.findViewById<TextView>(R.id.socialText)?.text = value
    }

    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
