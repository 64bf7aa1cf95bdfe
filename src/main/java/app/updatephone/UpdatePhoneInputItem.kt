/*
 * Shows the list's header row. On every bind it puts one fixed prompt string into `messageText`,
 * whatever the position or payload. It holds no state, so rebinding always gives the same text.
 */
package app.updatephone

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem

class UpdatePhoneInputItem : BaseItem() {

    @LayoutRes
    override fun getLayoutRes(): Int
        = R.layout.message_input_update_phone_item

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        val hint = view.context?.getString(R.string.message_request_user_enter_phone_number)
        view.findViewById<TextView>(ViewIds.messageText)
            .text = hint
    }
}
