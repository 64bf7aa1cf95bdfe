/*
 * Contract for items that can report whether their current value is valid.
 */
package address

interface Validatable {
    fun isValid(): Boolean
}
