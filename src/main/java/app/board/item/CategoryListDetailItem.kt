/*
 * Shows a category name beside an icon, coloring the label from textColorHex and tinting the icon
 * from tintColorHex through a color filter.
 */
package app.board.item

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R.id as ViewIds
import app.model2.CategoryModel
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class CategoryListDetailItem(
    private val textColorHex: String?,
    private val tintColorHex: String?,
    private val model: CategoryModel
) :
    BaseItem() {

    override fun getLayoutRes(): Int
        = R.layout.item_category_list_detail

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        view.findViewById<TextView>(ViewIds.categoryLabel).text = model.name
        // Each color is parsed on its own, so an exception in one parse only replaces that color:
        // white for the text and green for the icon tint.
        val color = try {
            Color.parseColor(textColorHex)
        } catch (ex: Exception) {
            ContextCompat.getColor(view.context, R.color.white)
        }
        val tint = try {
            Color.parseColor(tintColorHex)
        } catch (ex: Exception) {
            ContextCompat.getColor(view.context, R.color.green)
        }
        // setColorFilter with a single color tints the icon's drawable in SRC_ATOP mode.
        view.findViewById<ImageView>(ViewIds.categoryIcon).setColorFilter(tint)
        view.findViewById<TextView>(ViewIds.categoryLabel).setTextColor(color)
    }
}
