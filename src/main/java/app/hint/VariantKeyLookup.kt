/*
 * Runs the given predicate on ("VARIANT", 1) and returns its result.
 */
package app.hint

object VariantKeyLookup: (Function2<String, Int, Boolean>) -> Boolean by {
    func -> func("VARIANT", 1)
}
