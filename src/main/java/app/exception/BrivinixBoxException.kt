/*
 * Carries data only: whoever catches it reads the update's items and their allowed quantities.
 */
package app.exception

/**
 * Thrown when a BrivinixBox item is requested while its box has no value left; carries the items
 * of the update.
 */
class BrivinixBoxException(val items: List<Item>) : Exception("The BrivinixBox item can't be added now") {

    /**
     * An item of the update with its allowed quantity range.
     */
    interface Item {
        /**
         * The lower bound of the item's range; maximumQuantity is the upper bound.
         */
        fun minimumQuantity(): Long

        fun maximumQuantity(): Long
    }
}
