/*
 * Supplies a list row that only inflates R.layout.progress_contact_item; bindView ignores its
 * view, position, adapter and payloads, so the row shows the layout unchanged.
 */
package app.contacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ProgressContactItem : BaseItem() {
    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
    }

    override fun getLayoutRes(): Int {
        return R.layout.progress_contact_item
    }
}
