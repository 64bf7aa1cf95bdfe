/*
 * Wraps a chosen ArticleVariant as a Trigger built with code 10. Two instances are equal only when
 * both the base state and the variant are equal.
 */
package app.trigger2

import app.model2.ArticleVariant
import app.trigger.Trigger

class ArticleSelectVariant (
    val variant: ArticleVariant
        ) : Trigger(10)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ArticleSelectVariant

        if (variant != other.variant) return false

        return true
    }

    /**
     * Mixes the base hash with the variant's hash, covering the same fields that equals checks.
     */
    override fun hashCode(): Int
    {
        var result = super.hashCode()
        result = 31 * result + variant.hashCode()
        return result
    }
}
