/*
 * Base for plain rows that can find and redraw their own view. Binding tags the view with a
 * per-instance id before calling the subclass's bindView(view), and unbinding clears that tag
 * before the superclass runs. findBoundView takes the view from getItemView and accepts it only
 * while the tag still matches. As a result, rebind redraws in place only when this item still owns
 * a view, and otherwise does nothing.
 */
package app.product.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import base.BaseItem as SimpleItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

abstract class BaseItem : SimpleItem() {
    /**
     * Numbered from this class's own companion counter, which is separate from the one in
     * BaseExpandableItem.
     */
    private val itemId = idCounter++

    override fun bindView(
        itemView: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?,
    ) {
        // Tag the view so findBoundView can tell whether it still belongs to this item
        itemView.setTag(R.id.id_for_item_reference, itemId)
        bindView(itemView)
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseViewHolder?,
        position: Int,
    ) {
        // Clearing the tag makes findBoundView reject this view once it is unbound, even if
        // getItemView still returns it.
        holder?.itemView?.setTag(R.id.id_for_item_reference, null)
        super.unbindViewHolder(adapter, holder, position)
    }

    fun findBoundView(): View? {
        return getItemView()?.takeIf {
            it.getTag(R.id.id_for_item_reference) == itemId
        }
    }

    open fun rebind() {
        findBoundView()?.let {
            // Calls only the subclass binding, so the tag set in the adapter-facing bindView is
            // left as it is.
            bindView(it)
        }
    }

    protected abstract fun bindView(view: View)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Two items are equal only if the superclass also considers them equal and their ids
        // match.
        if (!super.equals(other)) return false
        other as BaseItem
        return itemId == other.itemId
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = super.hashCode()
        // Example: a superclass hash of 7 and an id of 3 give 31 * 7 + 3 = 220.
        result = prime * result + itemId
        return result
    }

    companion object {
        private var idCounter = 0
    }
}
