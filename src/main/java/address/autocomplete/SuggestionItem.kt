/*
 * Wraps one place suggestion as a list row in the item_suggest_address layout, filling its main
 * text and description, and exposes the suggestion's keyword for the click handler. A null
 * suggestion leaves both text views empty.
 */
package address.autocomplete

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.places.model.PlaceSuggestion
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem

class SuggestionItem(val address: PlaceSuggestion?) : BaseItem() {
    fun getKeyword(): String? = address?.keyword

    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        view.findViewById<TextView>(ViewIds.mainText).text = address?.structuredFormatting?.mainText
        view.findViewById<TextView>(ViewIds.description).text = address?.description
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_suggest_address
    }
}
