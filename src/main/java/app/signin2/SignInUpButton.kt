/*
 * A FlexibleAdapter list item that inflates the sign-in/up button layout and sets its label from a
 * string resource on each bind. Equality and hash include the resource id, so buttons with
 * different labels count as different items.
 */
package app.signin2

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class SignInUpButton(
    @StringRes private val textId: Int,
) : BaseItem() {
    override fun getLayoutRes(): Int {
        return R.layout.sign_in_up_button
    }

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        view.findViewById<TextView>(ViewIds.buttonText).setText(textId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as SignInUpButton

        if (textId != other.textId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The 31 multiplier combines the base hash with the resource id, keeping hashCode
        // consistent with equals.
        result = 31 * result + textId
        return result
    }
}
