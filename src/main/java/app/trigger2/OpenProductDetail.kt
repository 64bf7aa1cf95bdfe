/*
 * Requests the product detail screen as a Trigger built with code 5. It carries an index, a list
 * of product entries, an optional recommendId and optional analytics detail. Each entry is a Data
 * value with content equality, so comparing two lists compares their entries field by field.
 */
package app.trigger2

import app.data.model.ProductGroupInfo
import app.trigger.Trigger
import com.sylatra.others.tracking.function.ViewProductDetail

class OpenProductDetail(
    val index: Int,
    val list: List<Data>,
    val recommendId: String? = null,
    // Analytics
    val detail: ViewProductDetail? = null
                            ) : Trigger(5)
{
    /**
     * detail is left out, so two triggers that differ only in analytics detail are equal and hash
     * alike.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OpenProductDetail

        if (index != other.index) return false
        if (list != other.list) return false
        if (recommendId != other.recommendId) return false

        return true
    }

    /**
     * index is added as its raw Int value. For example, a base hash h and index 2 give 31*h+2
     * before the list and recommendId are folded in.
     */
    override fun hashCode(): Int
    {
        var result = super.hashCode()
        result = 31 * result + index
        result = 31 * result + list.hashCode()
        result = 31 * result + (recommendId?.hashCode() ?: 0)
        return result
    }

    /**
     * Holds one product entry: productId is required, while variantId, recommendId and
     * prodGroupType may be null.
     */
    class Data (
        val productId: String,
        val variantId: String?,
        val recommendId: String? = null,
        val prodGroupType: ProductGroupInfo.ProductGroupType? = null
                    )
    {
        /**
         * All four fields take part, and a null field equals only another null.
         */
        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Data

            if (productId != other.productId) return false
            if (variantId != other.variantId) return false
            if (recommendId != other.recommendId) return false

            return prodGroupType == other.prodGroupType
        }

        /**
         * Hashes the same four fields that equals compares, with a null field counting as 0.
         */
        override fun hashCode(): Int
        {
            var result = productId.hashCode()
            result = 31 * result + (variantId?.hashCode() ?: 0)
            result = 31 * result + (recommendId?.hashCode() ?: 0)
            result = 31 * result + (prodGroupType?.hashCode() ?: 0)
            return result
        }

        /**
         * Nullable fields are printed without quotes, so a missing value shows as null.
         */
        override fun toString(): String
        {
            return "Data(productId='$productId', variantId=$variantId, recommendId=$recommendId, prodGroupType = $prodGroupType)"
        }
    }
}
