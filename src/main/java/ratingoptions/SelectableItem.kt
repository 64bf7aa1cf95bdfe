/*
 * Adds a mutable checked flag to BaseItem and requires subclasses to name the value that a checked
 * row stands for.
 */
package ratingoptions

import base.BaseItem

/**
 * A list item the user can check and uncheck; a checked item contributes its selectedValue.
 */
abstract class SelectableItem : BaseItem() {
    var isChecked: Boolean = false

    abstract val selectedValue: String?
}
