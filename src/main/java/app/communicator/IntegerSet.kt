/*
 * HashSet of Int whose overrides only delegate to super, adding no behaviour.
 */
package app.communicator

class IntegerSet : HashSet<Int>() {

    override fun contains(element: Int): Boolean = super.contains(element)

    override val size: Int
        get() = super.size

    override fun remove(element: Int): Boolean = super.remove(element)
}
