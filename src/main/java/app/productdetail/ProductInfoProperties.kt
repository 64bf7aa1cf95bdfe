/*
 * Kotlin extension properties that let code read and write a ProductInfo item through its getters
 * and setters, holding no state of their own. brand reads the same value as name. The two list
 * properties build a new list with nulls removed by filterNotNull on every read, so the list read
 * back is not the instance stored through the setter.
 */
package app.productdetail

import app.model2.ProductModel
import app.model2.ProductSmallModel

/*
 * Property-style access to ProductDetailFragment.ProductInfo for the Kotlin callers (view model,
 * repository and toolbox read it as properties; the interface declares Java-style accessors).
 * Each property forwards to the accessor of the same name.
 */

val ProductDetailFragment.ProductInfo.name: String?
    get() = getName()

val ProductDetailFragment.ProductInfo.brandName: String?
    get() = getBrandName()

/**
 * sku is the only property typed non-null here; the others may return null.
 */
val ProductDetailFragment.ProductInfo.sku: String
    get() = getSku()

val ProductDetailFragment.ProductInfo.slug: String?
    get() = getSlug()

val ProductDetailFragment.ProductInfo.image: ProductModel?
    get() = getImage()

/**
 * setBrand stores the variant id that getName returns, so the getter reads it back through getName.
 */
var ProductDetailFragment.ProductInfo.brand: String?
    get() = getName()
    set(value) = setBrand(value)

/** Cached same-brand products, kept in the item's variants slot. */
var ProductDetailFragment.ProductInfo.productsBrand: List<ProductSmallModel>?
    get() = getVariants()?.filterNotNull()
    set(value) = setVariants(value)

/** Cached related products, kept in the item's variant list slot. */
var ProductDetailFragment.ProductInfo.productsRelated: List<ProductSmallModel>?
    get() = getVariantList()?.filterNotNull()
    set(value) = setVariantList(value)
