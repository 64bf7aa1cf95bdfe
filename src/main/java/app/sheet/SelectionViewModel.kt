/*
 * Supplies a selection sheet's items, optional decoration and layout manager, and handles a tapped
 * position.
 */
package app.sheet

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.IFlexible

interface SelectionViewModel {

	val items: List<IFlexible<*>>
	val itemDecoration: RecyclerView.ItemDecoration?
	fun getLayoutManager(context: Context): RecyclerView.LayoutManager
	fun onItemSelected(bottomSheet: SelectionBottomSheet, view: View, position: Int)
}
