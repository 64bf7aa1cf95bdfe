/*
 * Holds one titled group of small product models for display, tagged with a ProductGroupType plus
 * optional sort order, category, label and deep link.
 */
package app.data.model

import app.model2.ProductSmallModel
import com.sylatra.data.type.CategoryType

class ProductGroupInfo(
    val title: String?,
    val subtitle: String?,
    val products: List<ProductSmallModel>,
    val type: ProductGroupType,
    val description: String?,
    val sortOrder: Long? = null,
    val categoryType: CategoryType? = null,
    val label: String? = null,
    val deepLink: String? = null
) {
    enum class ProductGroupType {
        ProductGroupOpened,
        ProductGroup,
        JustForYou,
        UIBlockFavorite,
        UIBlockLastOrders,
        UIBlockCategory,
        Category,
        ProductDetailSameBrand,
        ProductDetailSameCategory,
        ProductDetailFrequentlyBoughtWith,
        ProductDetailRelatedByKeyWord
    }

    /**
     * Equality looks only at title, subtitle and products. Two groups with the same texts and list
     * but a different type, description, sort order or deep link compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProductGroupInfo
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (products != other.products) return false
        return true
    }

    /**
     * Mixes the same three fields as equals with the 31 multiplier, so equal groups share a hash
     * code; a null title or subtitle counts as 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + products.hashCode()
        return result
    }
}
