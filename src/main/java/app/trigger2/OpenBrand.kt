/*
 * Requests opening a brand by bandId as a Trigger built with code 2, with equality and hash over
 * the base state and bandId.
 */
package app.trigger2

import app.trigger.Trigger

class OpenBrand(
        val bandId: String
               ) : Trigger(2)
{
    /**
     * The text shows bandId followed by the base class's toString output.
     */
    override fun toString() = "OpenStandard(bandId='$bandId', ${super.toString()})"

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OpenBrand

        if (bandId != other.bandId) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = super.hashCode()
        result = 31 * result + bandId.hashCode()
        return result
    }
}
