/*
 * Gives left menu rows a list of child items kept in insertion order, which FlexibleAdapter can
 * show beneath the row when it is expanded. Subclasses supply the layout and the binding, and this
 * base supplies a default holder and identity-based equality.
 */
package expandableitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Base of the left menu rows: a flexible item that may hold sub items, shown under it while the
 * group is expanded.
 */
abstract class ExpandableItem : AbstractFlexibleItem<FlexibleViewHolder>() {

    private val subItems = ArrayList<IFlexible<*>>()

    val subItemsCount: Int
        get() = subItems.size

    /**
     * Returns the backing list itself, not a copy, so a later addSubItem also shows up in a list
     * handed out earlier.
     */
    fun getSubItems(): List<IFlexible<*>> = subItems

    /**
     * There is no duplicate check, so the same item added twice appears twice.
     */
    fun addSubItem(item: IFlexible<*>) {
        subItems.add(item)
    }

    /**
     * A plain holder; rows that need their own holder override this.
     */
    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?
    ): FlexibleViewHolder = object : FlexibleViewHolder(view, adapter) {}

    /**
     * Identity equality, so two rows with equal content never count as the same item; hashCode
     * matches it.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
