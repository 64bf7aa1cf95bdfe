/*
 * Gives sectionable rows a concrete view holder and identity equality, and leaves layout and
 * binding to subclasses.
 */
package app.item

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A row that belongs to the section of baseHeader, held by a plain FlexibleViewHolder. Items are
 * equal only to themselves.
 */
abstract class BaseChildItem(baseHeader: IHeader<*>) :
    AbstractSectionableItem<FlexibleViewHolder, IHeader<*>>(baseHeader) {

    /**
     * Each call wraps the given view in a new holder tied to the adapter passed in.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlexibleViewHolder {
        // FlexibleViewHolder is declared abstract though it implements every member.
        return object : FlexibleViewHolder(view, adapter) {}
    }

    /**
     * Identity equality, so two rows with the same content under one header stay separate.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
