/*
 * List item for an empty receiver list. It shows a title, a message and an icon, each given as a
 * resource id, in the receiver_list_empty layout. Two items are equal only when the base class
 * agrees and all three ids match. hashCode mixes the same three ids onto the base hash, so it
 * stays consistent with equals.
 */
package app.receiver.list

import base.BaseItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ReceiverListEmpty(
    private val titleRes: Int,
    private val messageRes: Int,
    private val iconRes: Int

): BaseItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ReceiverListEmpty
        if (titleRes != other.titleRes) return false
        if (messageRes != other.messageRes) return false
        if (iconRes != other.iconRes) return false
        return true
    }
    override fun hashCode(): Int {
        var result = super.hashCode()
        // Standard 31-multiplier mix: the ids are folded in one after another, so their order
        // changes the result.
        result = 31 * result + titleRes
        result = 31 * result + messageRes
        result = 31 * result + iconRes
        return result
    }
    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        // titleRes and messageRes must be string resources and iconRes a drawable; setText(Int)
        // and setImageResource look them up.
        view.findViewById<TextView>(ViewIds.emptyTitle).setText(titleRes)
        view.findViewById<TextView>(ViewIds.emptyMessage).setText(messageRes)
        view.findViewById<ImageView>(ViewIds.emptyImage).setImageResource(iconRes)
    }

    override fun getLayoutRes(): Int {
        return R.layout.receiver_list_empty
    }

}
