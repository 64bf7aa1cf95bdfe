/*
 * A list row that shows one fixed string resource in the invitation description layout, bound
 * through BaseItem when the adapter displays it.
 */
package app.profile.viewmodel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible

class InvitationDescriptionItem(private val text: Int) : BaseItem() {

    override fun getLayoutRes(): Int = R.layout.request_invitation_description

    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        // text holds a string resource ID, so setText(Int) looks up the string rather than showing
        // the number.
        view.findViewById<TextView>(ViewIds.descriptionText).setText(text)
    }

}
