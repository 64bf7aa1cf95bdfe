/*
 * Shows one help answer block in a FlexibleAdapter list by copying its title and content into the
 * help_content_item layout.
 */
package app.block

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.query.GetHelpContentQuery
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * One answer block of a help detail screen: its title over its content text.
 */
class HelpBlockModel(private val block: GetHelpContentQuery.HelpBlock) : BaseItem() {

    override fun getLayoutRes(): Int {
        return R.layout.help_content_item
    }

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        view.findViewById<TextView>(ViewIds.title).text = block.title()
        view.findViewById<TextView>(ViewIds.content).text = block.content()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes rather than using is, so a subclass instance never equals a
        // HelpBlockModel. Otherwise equality and hashCode both follow the wrapped block, which
        // lets the adapter match rows across reloads.
        if (javaClass != other?.javaClass) return false
        return block == (other as HelpBlockModel).block
    }

    override fun hashCode(): Int = block.hashCode()
}
