/*
 * Runs the given predicate on ("DETAIL_FAVORITE", 1), the pair FavoriteStep shows its hint under.
 */
package app.hint

object FavoriteKeyLookup: (Function2<String, Int, Boolean>) -> Boolean by {
    func -> func("DETAIL_FAVORITE", 1)
}
