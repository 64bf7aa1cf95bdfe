/*
 * View holder for the flexible adapter that swallows any exception from the base click and
 * long-click handling, and exposes the item's root view as itemRoot.
 */
package app.di2

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

open class SafeViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>) :
    FlexibleViewHolder(view, adapter) {

    val itemRoot: View = view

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
