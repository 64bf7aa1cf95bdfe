/*
 * Reports a left-menu selection as a Trigger built with code 2, holding an optional title and item
 * type.
 */
package app.trigger2

import app.leftmenu.LeftMenu
import app.trigger.Trigger

class LeftMenuSelectedItem(val title: String?, val item: LeftMenu.Entry.ItemType?) : Trigger(2)
{
    /**
     * Only title and the base state are compared. Two selections with the same title but a
     * different item are equal, and hashCode likewise uses only title.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LeftMenuSelectedItem

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

}
