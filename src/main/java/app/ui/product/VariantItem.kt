/*
 * Adapter item that shows one article variant as a text label. Binding can force a fixed width,
 * sets the font by selection state and sends clicks to the trigger as ArticleSelectVariant.
 * setSelected redraws the label only when the state changes.
 */
package app.ui.product

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.viewholders.FlexibleViewHolder
import com.sylatra.consumer.R.id as ViewIds
import app.ext.setFontForText
import app.model2.ArticleVariant
import app.trigger.TriggerLiveData
import app.trigger2.ArticleSelectVariant
import base.BaseFlexibleItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class VariantItem(private val data: ArticleVariant,
                  private val trigger: TriggerLiveData,
                  private val width: Int?): BaseFlexibleItem() {

    /**
     * Starts false and decides both the font and the view's selected flag in bindLabel.
     */
    private var selected: Boolean = false
    private val itemId = data.productId
    override fun getLayoutRes() = R.layout.item_variant

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any>?) {
        super.bindViewHolder(adapter, holder, position, payloads)
        holder?.itemView?.let {
            width?.let { width ->
                // use the given width instead of the layout's own
                with(it.layoutParams) {
                    // Assigning layoutParams again asks for a new layout pass, so it only happens
                    // when the width differs.
                    if (this.width != width) {
                        this.width = width
                        it.layoutParams = this
                    }
                }
            }
            bindLabel(it)
            it.setOnClickListener(::onItemClick)
        }
    }

    private fun bindLabel(view: View) {
        val ssb = SpannableStringBuilder(data.name ?: "")
        if (selected) {
            ssb.setFontForText("fonts/Montserrat-SemiBold.ttf", data.name ?: "", view.resources.assets)
        } else {
            ssb.setFontForText("fonts/Montserrat-Light.ttf", data.name ?: "", view.resources.assets)
        }
        // Lets state-based drawables and colours follow the same flag as the font.
        view.isSelected = selected
        view.findViewById<TextView>(ViewIds.variantLabel).text = ssb
    }

    fun getItemId() = itemId
    fun setSelected(selected: Boolean) {
        if (this.selected != selected) {
            this.selected = selected
            // If no view is bound, nothing is redrawn here and the next bindViewHolder applies the
            // state.
            getItemView()?.run(::bindLabel)
        }
    }

    private fun onItemClick(view: View) {
        // A click does not change selected itself. It only passes the variant to the trigger.
        trigger.resolve(ArticleSelectVariant(data))
    }
}
