/*
 * A list row for a flexible adapter that shows the sign-in sentence with its highlight phrase
 * coloured green and underlined. Taps on that text go to the adapter's item click listener. Each
 * bind builds the styled text anew, so a recycled view shows only the spans from its latest bind.
 */
package com.sylatra.ui.fragment.code.invite

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ext.setColorSpanForText
import app.ext.setUnderlineForText
import eu.davidea.flexibleadapter.items.IFlexible

class SignInButtonItem : BaseItem() {
    override fun getLayoutRes() = R.layout.sign_in_button_item

    override fun bindView(
            view: View,
            position: Int,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            payloads: List<Any?>?
    ) {
        // A mutable builder lets the span helpers below style part of the sentence before it is
        // set on the view.
        val spannableString = SpannableStringBuilder(
                view.resources.getString(R.string.form_new_signup_sign_in_text)
        )

        val highlight =
                view.resources.getString(R.string.form_new_signup_sign_in_highlight_text).also {
                    spannableString.setColorSpanForText(
                            ContextCompat.getColor(view.context, R.color.green),
                            it
                    )
                    spannableString.setUnderlineForText(it)
                }

        view.findViewById<TextView>(ViewIds.signInText).setText(spannableString)

        // Forwards the click to the adapter's item click listener, reported as a click on the whole item
        view.findViewById<TextView>(ViewIds.signInText).setOnClickListener {
            adapter?.mItemClickListener?.onItemClick(view, position)
        }

        // Clears any listener on the row root, so only the sign-in text responds to taps.
        view.setOnClickListener(null)
    }

    /**
     * Requires the exact same class, then leaves the result to BaseItem, since this item has no
     * fields of its own.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        return true
    }

    /**
     * This matches equals, which adds nothing to the base comparison.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }
}
