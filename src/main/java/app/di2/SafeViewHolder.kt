package app.di2

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import items.FlexibleItem
import viewholders.ItemViewHolder

open class SafeViewHolder(view: View, adapter: FlexibleAdapter<out FlexibleItem<*>>) :
    ItemViewHolder(view, adapter) {

    val itemRoot: View = view

    /**
     * Exceptions thrown while handling a click are swallowed, so the click does nothing.
     */
    override fun onClick(view: View?) {
        try {
            super.onClick(view)
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onLongClick(view: View?): Boolean {
        return try {
            super.onLongClick(view)
        } catch (e: Exception) {
            false
        }
    }
}
