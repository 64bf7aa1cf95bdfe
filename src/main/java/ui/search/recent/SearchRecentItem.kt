/*
 * Shows one recent search keyword as a list row, writing it into keywordText when bound. Equality
 * and hashing add the keyword to the superclass's result, so two items with the same keyword count
 * as equal when the superclass agrees.
 */
package ui.search.recent

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible

class SearchRecentItem(val keyword: String) : BaseItem() {

    override fun getLayoutRes(): Int {
        return R.layout.item_search_recent
    }

    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        view.findViewById<TextView>(ViewIds.keywordText).text = keyword
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SearchRecentItem

        if (keyword != other.keyword) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: a super hash of 7 and a keyword hash of 100 give 31 × 7 + 100 = 317.
        result = 31 * result + keyword.hashCode()
        return result
    }
}
