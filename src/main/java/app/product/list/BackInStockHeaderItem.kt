/*
 * Describes a section header row for a FlexibleAdapter list. The row shows one string resource as
 * its title on a background taken from one color resource. The adapter inflates the returned
 * layout and builds a BaseViewHolder, then calls bindView, which looks up the title view and
 * applies both resources. Equality and hashing combine the superclass's result with both resource
 * ids, so two headers built from the same pair compare equal when the superclass agrees.
 */
package app.product.list

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import base.BaseItem
import base.BaseViewHolder
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader

class BackInStockHeaderItem(@StringRes private val titleRes: Int,
							@ColorRes private val colorRes: Int) : BaseItem(), IHeader<BaseViewHolder> {

	init {
		isDraggable = true
		isSwipeable = false
	}

	override fun getLayoutRes(): Int {
		return R.layout.back_in_stock_header_item
	}

	override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseViewHolder {
		return BaseViewHolder(view, getLayoutRes(), adapter, true)
	}

	private fun bindTitleAndColor(view: View) {
		// The safe calls make binding do nothing if the inflated layout has no titleText view.
		view.findViewById<TextView>(ViewIds.titleText)?.setText(titleRes)
		view.findViewById<TextView>(ViewIds.titleText)?.setBackgroundResource(colorRes)
	}

	override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
		bindTitleAndColor(view)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as BackInStockHeaderItem

		if (titleRes != other.titleRes) return false
		if (colorRes != other.colorRes) return false

		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + titleRes
		result = 31 * result + colorRes
		return result
	}

	override fun toString(): String {
		return "BackInStockHeaderItem(titleRes=$titleRes, colorRes=$colorRes)"
	}
}
