/*
 * Runs the given predicate on ("BRIVINIX_BOX_TOOL", 1), the pair ToolBoxStep shows its hint under.
 */
package app.hint

object ToolBoxKeyLookup : (Function2<String, Int, Boolean>) -> Boolean by {
    func -> func("BRIVINIX_BOX_TOOL", 1)
}
