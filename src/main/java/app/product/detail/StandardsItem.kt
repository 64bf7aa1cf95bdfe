/*
 * Builds the product-standards section of a product detail list; the Factory creates it only when
 * the product has standards. Binding fills a container with one card per standard, each showing
 * its first icon and short description. Tapping a card resolves the shared TriggerLiveData with
 * OpenStandard for that standard's id. The title hides or shows the container's parent and swaps
 * the arrow icon.
 */
package app.product.detail

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import com.sylatra.consumer.R.id as ViewIds
import app.model2.ProductModel
import app.trigger.TriggerLiveData
import app.trigger2.OpenStandard

class StandardsItem private constructor(private val standards: List<ProductModel.ProductStandard>, private val listener: TriggerLiveData) : BaseItem() {

    override fun getLayoutRes(): Int {

        return R.layout.product_detail_standards_item
    }

    override fun bindView(holder: View) {
        val standardsLayout = holder.findViewById<LinearLayout>(ViewIds.standardDetailGroup)
        // The container is cleared so a rebound holder starts empty; populateStandards clears the
        // same container again.
        standardsLayout.removeAllViews()
        holder.findViewById<TextView>(ViewIds.standardsTitle).setOnClickListener { onToggleClick(holder, it) }
        val container = holder.findViewById<LinearLayout>(ViewIds.standardDetailGroup)
        val context = holder.context
        val inflater = LayoutInflater.from(context)
        val items = standards
        populateStandards(items, container, inflater)
    }

    private fun populateStandards(items: List<ProductModel.ProductStandard>, container: LinearLayout, inflater: LayoutInflater) {
        // A single standard takes the full screen width, and several take 80% each. For example,
        // on a 1080 px screen each card is 864 px minus twice its left margin.
        val width = if (items.size == 1) screenWidth() else (0.8f * screenWidth()).toInt()
        container.removeAllViews()
        items.forEach { standard ->
            val itemView = inflater.inflate(R.layout.item_standard, container, false)
            val icons = standard.icons
            // Only the first icon's URL is used, and with no icons the image gets null.
            val icon = if (icons.isNotEmpty()) icons[0]?.file?.url else null
            itemView.findViewById<ImageView>(ViewIds.standardIcon).setImageURI(icon)
            itemView.findViewById<TextView>(ViewIds.standardDescription).text = standard.shortDescription
            val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.apply { this.width = width - (layoutParams.leftMargin * 2) }
            itemView.layoutParams = layoutParams
            itemView.setOnClickListener { onStandardClick(standard, it) }
            container.addView(itemView)
        }
    }

    private fun onStandardClick(item: ProductModel.ProductStandard, view: View) {
        listener.resolve(OpenStandard(item.id))
    }

    /**
     * Reads the real display size through the bound view's Activity. If there is no bound view, or
     * its context is not an Activity, the point stays at 0,0 and the width returned is 0.
     */
    private fun screenWidth(): Int {
        val point = Point()
        val context: Context? = findBoundView()?.context
        val display: Display? = (context as? Activity)?.windowManager?.defaultDisplay
        display?.getRealSize(point)
        return point.x
    }

    private fun onToggleClick(holder: View, view: View) {
        // Toggles the group's parent rather than the group itself, using the parent's current
        // visibility as the state.
        val parent = holder.findViewById<LinearLayout>(ViewIds.standardDetailGroup).parent as ViewGroup
        if (parent.visibility == View.VISIBLE) {
            parent.visibility = View.GONE
            holder.findViewById<android.widget.ImageView>(ViewIds.standardsArrow).setImageResource(R.drawable.ic_arrow_down)
        } else {
            parent.visibility = View.VISIBLE
            holder.findViewById<android.widget.ImageView>(ViewIds.standardsArrow).setImageResource(R.drawable.ic_arrow_up)
        }
    }

    companion object Factory {

        fun create(model: ProductModel, listener: TriggerLiveData): StandardsItem? {
            val standards = model.standards
            // An empty standards list yields null instead of an item.
            if (standards.isNotEmpty()) {
                return StandardsItem(model.standards, listener)
            }
            return null
        }
    }
}
