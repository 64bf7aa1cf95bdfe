/*
 * Binds a section title, an optional subtitle and a divider that shows, with a configurable left
 * indent, only when the item is indented. Margins from resource ids are applied to the title and
 * right-title views once, when the view holder is initialised. The subtitle, the indent and the
 * indented flag are read on each bind, so their setters take effect on the next bind.
 */
package app.presentation.item

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.di2.SafeViewHolder
import eu.davidea.flexibleadapter.items.IFlexible
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter

class TitleItem(private val titleText: SpannableStringBuilder = SpannableStringBuilder(), private var indented: Boolean = false) : BaseItem() {

    private var subtitle: SpannableStringBuilder? = null
    private var indentPx: Int = 0
    private var indentRes: Int = 0

    /**
     * A margin resource id of 0 gives a zero margin; any other id is read as a dimension and
     * truncated to whole pixels. The view's layout params must be MarginLayoutParams, or the cast
     * fails.
     */
    override fun applyMargins(itemView: View) {
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.apply {
            leftMargin = if (leftMarginRes == 0) 0 else itemView.resources.getDimension(leftMarginRes).toInt()
            rightMargin = if (rightMarginRes == 0) 0 else itemView.resources.getDimension(rightMarginRes).toInt()
            topMargin = if (topMarginRes == 0) 0 else itemView.resources.getDimension(topMarginRes).toInt()
            bottomMargin = if (bottomMarginRes == 0) 0 else itemView.resources.getDimension(bottomMarginRes).toInt()
        }
        itemView.layoutParams = params
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: SafeViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        val itemView = holder?.itemRoot ?: return

        itemView.findViewById<TextView>(ViewIds.titleLabel).text = titleText

        // A null subtitle hides the label with GONE so it takes no space.
        subtitle?.let {
            itemView.findViewById<TextView>(ViewIds.subtitleLabel).apply {
                text = it
                visibility = View.VISIBLE
            }
        } ?: itemView.findViewById<TextView>(ViewIds.subtitleLabel).setVisibility(View.GONE)

        if (indented) {
            itemView.findViewById<View>(ViewIds.divider).visibility = View.VISIBLE
            // indentPx is resolved from indentRes only while it is still 0, then reused on later
            // binds; with indentRes 0, the divider has no left margin.
            if (indentRes != 0 && indentPx == 0) {
                indentPx = itemView.findViewById<View>(ViewIds.divider).resources.getDimension(indentRes).toInt()
            }

            val params = itemView.findViewById<View>(ViewIds.divider).layoutParams as ViewGroup.MarginLayoutParams
            // Params are reassigned only when the margin differs, avoiding an extra layout
            // request.
            if (params.leftMargin != indentPx) {
                params.leftMargin = indentPx
                itemView.findViewById<View>(ViewIds.divider).layoutParams = params
            }
        } else {
            itemView.findViewById<View>(ViewIds.divider).visibility = View.GONE
        }
    }

    /**
     * The incoming flag is not passed on: true is always given to the base class, and then margins
     * are applied to the view.
     */
    override fun initViewHolder(
        view: View,
        adapter: FlexibleAdapter<out IFlexible<*>>,
        fromCreateViewHolder: Boolean
    ) = super.initViewHolder(view, adapter, true).also { setupView(view) }

    override fun getLayoutRes() = R.layout.item_title

    /**
     * root must contain views with the ids title and rightTitle; each gets its margins from
     * applyMargins.
     */
    fun setupView(root: View) {
        applyMargins(root.findViewById<View>(R.id.title))
        applyMargins(root.findViewById<View>(R.id.rightTitle))
    }

    fun setIndentRes(indentRes: Int) {
        this.indentRes = indentRes
    }

    fun setSubtitle(subtitle: SpannableStringBuilder?) {
        this.subtitle = subtitle
    }

    fun setIndented(ident: Boolean) {
        this.indented = ident
    }
}
