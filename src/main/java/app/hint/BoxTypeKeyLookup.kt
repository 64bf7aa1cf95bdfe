/*
 * Runs the given predicate on ("BRIVINIX_BOX_TYPE", 1), the same key and number BoxTypeStep passes
 * to layout.show.
 */
package app.hint

object BoxTypeKeyLookup : (Function2<String, Int, Boolean>) -> Boolean by {
    func -> func("BRIVINIX_BOX_TYPE", 1)
}
