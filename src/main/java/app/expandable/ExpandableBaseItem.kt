/*
 * A base for expandable section headers that fixes equality to identity and leaves layout and
 * binding to subclasses.
 */
package app.expandable

import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.ExpandableViewHolder

/**
 * A section header that expands to show the rows of its section, for lists of grouped rows.
 * Headers are equal only to themselves.
 */
abstract class ExpandableBaseItem : AbstractExpandableHeaderItem<ExpandableViewHolder, ISectionable<*, *>>() {

    /**
     * Two headers with the same content stay distinct items, so the adapter never merges their
     * sections.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
