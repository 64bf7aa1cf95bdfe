/*
 * Carries a standard id as a Trigger built with 0. Two instances are equal only for the exact same
 * class, a true super.equals and equal standardId, and hashCode mixes the same parts with a
 * multiplier of 31.
 */
package app.trigger2

import app.trigger.Trigger

class OpenStandard(val standardId: String) : Trigger(0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OpenStandard

        if (standardId != other.standardId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + standardId.hashCode()
        return result
    }

    override fun toString(): String =
        "OpenStandard(standardId='$standardId', ${super.toString()})"
}
