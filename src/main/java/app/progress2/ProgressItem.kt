/*
 * List row that only shows the progress_temp_item layout; bindView is empty, so the row has no
 * data and looks the same in every position.
 */
package app.progress2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ProgressItem : BaseItem() {

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
    }

    override fun getLayoutRes(): Int {
        return R.layout.progress_temp_item
    }
}
