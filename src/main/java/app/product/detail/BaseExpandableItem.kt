/*
 * Base for expandable rows in a FlexibleAdapter list that can later find the view currently
 * showing them. On bind it keeps a weak reference to the holder's view and tags that view with
 * this instance's id, then passes the view to the subclass's bindExpandableView. findBoundView
 * returns the remembered view only while its tag still carries that id, because RecyclerView may
 * have rebound the view to another item. Equality and hash depend on the id alone, not on any
 * content.
 */
package app.product.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import eu.davidea.flexibleadapter.items.AbstractExpandableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

abstract class BaseExpandableItem :
    AbstractExpandableItem<ExpandableViewHolder, BaseItem>() {
    /**
     * Weak, so the item does not keep a recycled or detached view alive; get() may return null
     * once it is collected.
     */
    private var viewRef: WeakReference<View>? = null
    /**
     * Taken from the companion counter at construction, so each new instance gets the next number.
     */
    private val itemId = idCounter++

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ExpandableViewHolder?,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        // A null holder clears the reference rather than keeping the previous view.
        viewRef = holder?.itemView?.let { WeakReference(it) }
        holder?.itemView?.let {
            // Tag the view so findBoundView can tell whether it still belongs to this item
            it.setTag(R.id.id_for_item_reference, itemId)
            bindExpandableView(adapter, position, it)
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ExpandableViewHolder {
        return ExpandableItemViewHolder(view, adapter)
    }

    protected abstract fun bindExpandableView(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        position: Int,
        view: View,
    )

    /**
     * Example: item A binds view V with tag 5, then V is rebound to item B and gets tag 8;
     * A.findBoundView() returns null even though V still exists.
     */
    fun findBoundView(): View? {
        return viewRef?.get()?.takeIf {
            it.getTag(R.id.id_for_item_reference) == itemId
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BaseExpandableItem
        return itemId == other.itemId
    }

    /**
     * Using the id as the hash keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return itemId
    }

    private class ExpandableItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ) : ExpandableViewHolder(view, adapter)

    companion object {
        private var idCounter = 0
    }
}
