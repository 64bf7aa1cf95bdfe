/*
 * Exposes an integer rank that board items such as BrowseCategoryItem carry.
 */
package app.board.item

interface RankedItem {
    val rank: Int
}
