/*
 * Wraps a GetStandardByIdQuery.AsStandard value as a Trigger built with 1. Equality needs the
 * exact same class, a true super.equals and an equal standard object.
 */
package app.trigger2

import app.query.GetStandardByIdQuery
import app.trigger.Trigger

class OpenStandardDetail(val standard: GetStandardByIdQuery.AsStandard) : Trigger(1) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OpenStandardDetail

        if (standard != other.standard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + standard.hashCode()
        return result
    }

    /**
     * Shows only the standard's id and name, not the whole object.
     */
    override fun toString(): String =
        "OpenStandardDetail(standardId='${standard.id}', standardName='${standard.name}', ${super.toString()})"
}
