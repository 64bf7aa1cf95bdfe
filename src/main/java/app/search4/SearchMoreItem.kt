/*
 * A single tappable row that reports taps on its more-results text to a listener.
 */
package app.search4

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

class SearchMoreItem(listener: Listener) : BaseItem() {
    /**
     * Held weakly so the item does not keep the listener alive; once the listener is collected,
     * taps are ignored.
     */
    private val listenerRef = WeakReference(listener)

    override fun getLayoutRes() = R.layout.item_search_more_result

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // The click handler is set again on each bind, replacing the previous one.
        binding.findViewById<TextView>(ViewIds.moreResultText).setOnClickListener {
            listenerRef.get()?.onMoreClicked()
        }
    }

    interface Listener {
        fun onMoreClicked()
    }
}
