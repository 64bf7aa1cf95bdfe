/*
 * Declares a single yes-or-no test on a value of type T that may be null.
 */
package items

/**
 * An input that can say whether it takes a given value.
 */
interface ValueAcceptor<T> {
    fun acceptValue(value: T?): Boolean
}
