/*
 * Returns an iterable's size when it is a Collection and the caller's fallback otherwise: a list
 * of 3 gives 3, while any other iterable gives the fallback.
 */
package util

/**
 * Helpers for sizing collections built from an iterable.
 */
object CollectionUtils {

    /**
     * The size of the iterable when it is a collection, otherwise the given default.
     */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int {
        return if (iterable is Collection<*>) iterable.size else default
    }
}
