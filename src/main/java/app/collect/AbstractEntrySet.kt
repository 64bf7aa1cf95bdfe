/*
 * Serves as a base for map entry sets, routing the typed contains and remove calls to entry-based
 * hooks that subclasses implement instead.
 */
package app.collect

import kotlin.collections.AbstractMutableSet

public abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    public abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean

    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    public abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean
}
