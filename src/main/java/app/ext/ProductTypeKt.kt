/*
 * Turns the product type held by several query, mutation and model variants into a
 * StockQuantityInfo.ItemKind, so callers get one kind value whatever the source object is. Each
 * mapper reads the nested product's productType and passes it, possibly null, to the same
 * fromProductType factory. All of them therefore give the same kind for the same type.
 * toProductType is a second name for the order line item mapper.
 */
package app.ext

import app.model.product.StockQuantityInfo

import app.query.GetStockInfosQuery
import app.query.GetWishListItemsQuery
import app.cart.update.UpdateToCartMutation
import app.model2.ArticleVariant
import app.model2.OrderLineItem
import app.model2.ProductCellModel
import app.model2.ProductModel
import app.model2.RecommendProduct

/**
 * A missing product passes null to the factory, and the factory alone decides what null maps to.
 */
fun GetStockInfosQuery.AsProductVariant.mapProductType(): StockQuantityInfo.ItemKind {
    return StockQuantityInfo.ItemKind.factory.fromProductType(product?.productType)
}

fun GetWishListItemsQuery.ProductVariant.mapProductType(): StockQuantityInfo.ItemKind {
    return StockQuantityInfo.ItemKind.factory.fromProductType(product?.productType)
}

fun UpdateToCartMutation.ProductVariant.mapProductType(): StockQuantityInfo.ItemKind {
    return StockQuantityInfo.ItemKind.factory.fromProductType(product?.productType)
}

fun ArticleVariant.mapProductType(): StockQuantityInfo.ItemKind {
    return StockQuantityInfo.ItemKind.factory.fromProductType(product?.productType)
}

/**
 * Order line items keep their product inside fragments.orderProductVariant, so this mapper reads
 * one level deeper than the others.
 */
fun OrderLineItem.ProductVariant.mapProductType(): StockQuantityInfo.ItemKind {
    return StockQuantityInfo.ItemKind.factory.fromProductType(fragments.orderProductVariant.product?.productType)
}

fun ProductCellModel.mapProductType(): StockQuantityInfo.ItemKind {
    return StockQuantityInfo.ItemKind.factory.fromProductType(product?.productType)
}

fun ProductModel.ProductVariant.mapProductType(): StockQuantityInfo.ItemKind {
    return StockQuantityInfo.ItemKind.factory.fromProductType(product?.productType)
}

fun RecommendProduct.DefaultVariant.mapProductType(): StockQuantityInfo.ItemKind {
    return StockQuantityInfo.ItemKind.factory.fromProductType(product?.productType)
}

/** The order screens' name for mapProductType. */
fun OrderLineItem.ProductVariant.toProductType(): StockQuantityInfo.ItemKind = mapProductType()
