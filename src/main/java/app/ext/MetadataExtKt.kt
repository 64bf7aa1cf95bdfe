/*
 * Reads the id of the promotion attached to the first entry of a promotionalProducts list, for
 * several generated query and model types. Five readers follow the same path. A null or empty list
 * gives null. Otherwise the reader walks the fragments chain down to the promotion model and
 * returns its id, which is also null when promotion or any later link is missing. The order line
 * variant has no list read here, and its reader returns null whatever the receiver holds.
 */
package app.ext

import app.model2.ArticleVariant
import app.model2.OrderLineItem
import app.model2.ProductCellModel
import app.model2.ProductModel
import app.model2.ProductSmallModel
import app.query.GetWishListItemsQuery

fun GetWishListItemsQuery.ProductVariant.firstTypeNameOfClass(): String? {
    // Only index 0 is read. With products [A, B], the result is A's promotion id or null, never
    // B's.
    this.promotionalProducts?.let { list ->
        if (list.isNotEmpty()) {
            return list[0]
                .fragments
                .promotionalProductModel
                .promotion
                ?.fragments
                ?.promotionModel
                ?.id
        }
    }
    // Reached only when the list is null or empty.
    return null
}

/**
 * Reads nothing from the receiver, so order line variants always give null.
 */
fun OrderLineItem.ProductVariant.noTypeName(): String? {
    return null
}

fun ArticleVariant.firstTypeNameOfFunction(): String? {
    this.promotionalProducts?.let { list ->
        if (list.isNotEmpty()) {
            return list[0]
                .fragments
                .promotionalProductModel
                .promotion
                ?.fragments
                ?.promotionModel
                ?.id
        }
    }
    return null
}

fun ProductCellModel.firstTypeNameOfProperty(): String? {
    this.promotionalProducts?.let { list ->
        if (list.isNotEmpty()) {
            // This model exposes fragments and promotionalProductModel as functions rather than
            // properties, hence the call parentheses; the rest of the chain matches the other
            // readers.
            return list[0]
                .fragments()
                .promotionalProductModel()
                .promotion
                ?.fragments
                ?.promotionModel
                ?.id
        }
    }
    return null
}

fun ProductModel.ProductVariant.firstTypeNameOfType(): String? {
    this.promotionalProducts?.let { list ->
        if (list.isNotEmpty()) {
            return list[0]
                .fragments
                .promotionalProductModel
                .promotion
                ?.fragments
                ?.promotionModel
                ?.id
        }
    }
    return null
}

fun ProductSmallModel.DefaultVariant.firstTypeNameOfTypeAlias(): String? {
    this.promotionalProducts?.let { list ->
        if (list.isNotEmpty()) {
            return list[0]
                .fragments
                .promotionalProductModel
                .promotion
                ?.fragments
                ?.promotionModel
                ?.id
        }
    }
    return null
}
