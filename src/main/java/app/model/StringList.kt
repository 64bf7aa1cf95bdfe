/*
 * A LinkedList of strings whose contains, size, indexOf, lastIndexOf and remove each forward to a
 * named helper that reaches the LinkedList implementation through super, so the operator and named
 * forms give the same result without calling each other in a loop.
 */
package app.model

import java.util.LinkedList

class StringList : LinkedList<String>() {
    fun containsString(element: String): Boolean {
        return super.contains(element)
    }

    override operator fun contains(element: String): Boolean {
        return containsString(element)
    }

    fun count(): Int {
        return super.size
    }

    override val size: Int
        get() = count()

    fun indexOfString(element: String): Int {
        return super.indexOf(element)
    }

    override fun indexOf(element: String): Int {
        return indexOfString(element)
    }

    fun lastIndexOfString(element: String): Int {
        return super.lastIndexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        return lastIndexOfString(element)
    }

    fun removeString(element: String): Boolean {
        return super.remove(element)
    }

    override fun remove(element: String): Boolean {
        return removeString(element)
    }
}
