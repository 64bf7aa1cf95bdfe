/*
 * Triggers are equal only when their classes match and their values match. The numbers come from a
 * counter starting at 1000, so they follow the order of first access.
 */
package app.trigger

abstract class Trigger(val value: Int) {

    companion object {
        var currentValue = 1000
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Trigger
        return value == other.value
    }

    override fun hashCode(): Int = value

    override fun toString(): String = "Trigger(value=$value)"
}
