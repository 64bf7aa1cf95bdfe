/*
 * Renders one help entry in a flexible-adapter list. Binding writes the entry's name into the
 * title and hides the divider on the final row. Equality and hash combine the base item's values
 * with the wrapped data.
 */
package ui.help

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.query.HelpItemsQuery
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible

internal class HelpMenuItem(internal val data: HelpItemsQuery.HelpItem) : BaseItem() {

  override fun getLayoutRes(): Int = R.layout.help_item_3

  override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
      payloads: List<Any?>?) {

    // Bind the title
    view.findViewById<TextView>(ViewIds.title).apply {
      text = data.name
    }

    // Set-up the divider
    view.findViewById<View>(ViewIds.divider).apply {
      // With 3 items, position 2 gives 2 + 1 == 3, so that row counts as last; with no adapter the
      // row is treated as not last.
      val isLast = adapter?.let { position + 1 == it.itemCount } ?: false
      // INVISIBLE rather than GONE keeps the last row the same height as the others.
      visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    // Base-class state takes part too, so two items are equal only when both the base state and
    // the data match.
    if (!super.equals(other)) return false

    other as HelpMenuItem

    if (data != other.data) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + data.hashCode()
    return result
  }
}
