/*
 * Runs the given predicate on ("DETAIL_BRIVINIX_BOX", 1) and returns its result.
 */
package app.hint

object DetailBoxKeyLookup: (Function2<String, Int, Boolean>) -> Boolean by {
    func -> func("DETAIL_BRIVINIX_BOX", 1)
}
