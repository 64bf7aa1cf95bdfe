/*
 * Header row of the wish-list detail list, showing a title and an optional subtitle. The subtitle
 * view is set to GONE when the subtitle is null or empty, while the title is set as it is, even
 * when null.
 */
package app.favorites

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.home.items.ActionListener
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter

class WishListHeaderItem : BaseItem(), ActionListener {
    var title : CharSequence? = null
    var subtitle : CharSequence? = null

    private fun bindHeader(view: View) {
        view.findViewById<TextView>(ViewIds.headerTitle).text = title
        if (!subtitle.isNullOrEmpty()) {
            view.findViewById<TextView>(ViewIds.headerSubtitle).text = subtitle
            view.findViewById<TextView>(ViewIds.headerSubtitle).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(ViewIds.headerSubtitle).visibility = View.GONE
        }
    }

    override
    fun getLayoutRes(): Int
        = R.layout.wish_list_detail_header_item

    /**
     * Refresh rebinds from the current title and subtitle on a later frame, and does nothing if
     * the item has no view.
     */
    override fun onRefresh() {
        val view = getItemView()
        view?.post {
            bindHeader(view)
        }
    }

    override fun bindView(binding: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        bindHeader(binding)
    }
}
