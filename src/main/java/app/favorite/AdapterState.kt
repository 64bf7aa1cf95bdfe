/*
 * An empty list item that only supplies the progress_favorite_item layout and binds no data.
 */
package app.favorite

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class AdapterState: BaseItem() {
    override fun getLayoutRes(): Int {
        return R.layout.progress_favorite_item
    }

    /**
     * The layout carries no per-item data, so binding has nothing to update.
     */
    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
    }

}
