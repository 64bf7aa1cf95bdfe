/*
 * A single-method check on one value, where false rejects it.
 */
package app.flexible

/**
 * Checks one value of a form field; true means the value is acceptable.
 */
interface Validator<T> {
    fun validate(value: T): Boolean
}
