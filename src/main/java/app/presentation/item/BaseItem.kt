/*
 * Gives FlexibleAdapter rows a shared binding pipeline around SafeViewHolder. Holder creation and
 * each bind first set the row root's filter-driven visibility, its four margin resources and
 * optional start/end padding, then call the overridable bind and unbind hooks. Margins are
 * recomputed only when the root's margin tag differs from this item's key, and isUpdating is true
 * only while bind runs.
 */
package app.presentation.item

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di2.SafeViewHolder
import com.sylatra.consumer.R.id as ResourceIdRes
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Base Flexible item holder.
 */

abstract class BaseItem : AbstractFlexibleItem<SafeViewHolder>(), IFilterable<String> {

    protected open var filterable = true

    /**
     * Joins the four margin resource ids with spaces, e.g. only top and bottom unset gives "<left>
     * <right> 0 0"; items with the same ids share a key, so a recycled root keeps its margins.
     */
    protected open val marginKey get() = "$leftMarginRes $rightMarginRes $topMarginRes $bottomMarginRes"

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: SafeViewHolder?, position: Int, payloads: MutableList<Any>?) {

        holder?.itemRoot?.apply {
            // An item with a regex stays GONE until filter() has run once, because only filter()
            // clears filterable; after that, or with no regex, defaultVisibility is used.
            visibility = if (filterable && filter != null) View.GONE else defaultVisibility

            if (getTag(ResourceIdRes.tag_margin) != marginKey) {
                applyMargins(this)
                setTag(ResourceIdRes.tag_margin, marginKey)
            }
            val left = getPaddingLeftRes()
            val right = getPaddingRightRes()
            if (left != 0 || right != 0) {
                // Only a non-zero resource replaces a side; the other keeps the view's current
                // padding. The left resource feeds the start side and the right one the end side,
                // so in right-to-left layouts they swap visually.
                setPaddingRelative(
                    if (left == 0) paddingStart else resources.getDimensionPixelSize(left), paddingTop,
                    if (right == 0) paddingEnd else resources.getDimensionPixelSize(right), paddingBottom
                )
            }
        }
        // bind and unbind need a non-null adapter, so with a null adapter only the view setup
        // above happens; a null holder is still passed through.
        if (adapter != null) {
            // While bind runs the item loads its own values into the views; watchers skip those echoes.
            isUpdating = true
            // finally resets the flag even if bind throws, so later edits are not skipped as
            // echoes.
            try {
                // A null payload list reaches bind as an empty list.
                bind(adapter, holder, position, payloads ?: emptyList())
            } finally {
                isUpdating = false
            }
        }
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: SafeViewHolder?, position: Int) {
        if (adapter != null) unbind(adapter, holder, position)
    }

    /**
     * Binds the item's own content once the base has applied visibility, margins and paddings.
     */
    open fun bind(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: SafeViewHolder?, position: Int, payloads: List<Any>) {
    }

    /**
     * Releases what bind attached to the row before the view is recycled.
     */
    open fun unbind(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: SafeViewHolder?, position: Int) {
    }

    /**
     * True while bind runs.
     */
    protected var isUpdating = false
        private set

    /**
     * Horizontal padding dimension resources of the row; 0 leaves the layout's padding.
     */
    open fun getPaddingLeftRes(): Int = 0

    open fun getPaddingRightRes(): Int = 0

    /**
     * Id of the form field this item stands for, reported to its callbacks.
     */
    private var fieldId: Int = 0

    fun setFieldId(id: Int) {
        fieldId = id
    }

    fun getFieldId(): Int = fieldId

    fun itemId(): Int = fieldId

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SafeViewHolder {
        return initViewHolder(view, adapter)
    }

    /**
     * Creates the view holder, applying margins unless [skipMargins] is set.
     */
    protected open fun initViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>, skipMargins: Boolean = false): SafeViewHolder {
        return SafeViewHolder(view, adapter).apply {
            if (!skipMargins) {
                applyMargins(itemView)
                // Tagging the root here lets the first bind of this item find a matching key and
                // skip reapplying margins.
                itemView.setTag(ResourceIdRes.tag_margin, marginKey)
            }
            itemRoot?.visibility = if (filterable && filter != null) View.GONE else defaultVisibility
        }
    }

    /**
     * Filter.
     */

    final override fun filter(constraint: String?): Boolean {
        // Marks the item as filtered, so bindViewHolder stops forcing it to GONE.
        filterable = false
        // A null constraint or a missing regex passes; otherwise the regex is searched for inside
        // the constraint, e.g. Regex("ab") with constraint "xaby" gives true.
        return constraint?.let { filter?.containsMatchIn(it) } ?: true
    }

    open var filter: Regex? = null

    /**
     * Visibility.
     */

    protected open var defaultVisibility = View.VISIBLE

    /**
     * Margins.
     */

    open var spacing: Int = 0

    /**
     * A margin resource of 0 sets that margin to 0 rather than keeping the layout's value.
     */
    open var leftMarginRes: Int = 0

    open var rightMarginRes: Int = 0

    open var topMarginRes: Int = 0

    open var bottomMarginRes: Int = 0

    /**
     * The root's layoutParams must be ViewGroup.MarginLayoutParams, or the cast throws.
     */
    protected open fun applyMargins(root: View) {
        (root.layoutParams as ViewGroup.MarginLayoutParams).run {
            // getDimension returns a float that toInt truncates, e.g. 7.9px becomes 7, whereas the
            // paddings use getDimensionPixelSize.
            leftMargin = if (leftMarginRes == 0) 0 else root.resources.getDimension(leftMarginRes).toInt()
            rightMargin = if (rightMarginRes == 0) 0 else root.resources.getDimension(rightMarginRes).toInt()
            topMargin = if (topMarginRes == 0) 0 else root.resources.getDimension(topMarginRes).toInt()
            bottomMargin = if (bottomMarginRes == 0) 0 else root.resources.getDimension(bottomMarginRes).toInt()
            root.layoutParams = this
        }
    }

    private val payloadCache = HashMap<Int, Any>()

    /**
     * Items compare by identity; the hash is shared by all instances of a class, which still
     * agrees with equals.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = javaClass.hashCode()
}
