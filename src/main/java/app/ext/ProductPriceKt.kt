package app.ext

import com.sylatra.data.type.ProductType

import app.query.GetStockInfosQuery
import app.query.GetWishListItemsQuery
import app.cart.update.UpdateToCartMutation
import app.model2.ArticleVariant
import app.model2.BrivinixBoxVariant
import app.model2.LineItemModel
import app.model2.ProductCellModel
import app.model2.ProductModel
import app.model2.ProductSmallModel

/** Resolve the price for a stock info variant (BrivinixBox uses serverActualPrice) */
fun GetStockInfosQuery.AsProductVariant.resolveCartItemPrice(): Long {
    // BRIVINIX_BOX items are priced by serverActualPrice, all other types by originPrice. A missing
    // price becomes 0.
    return if (product?.productType == ProductType.BRIVINIX_BOX) {
        this.serverActualPrice ?: 0L
    } else {
        this.originPrice ?: 0L
    }
}

/** Resolve the correct price for a wishlist item */
fun GetWishListItemsQuery.ProductVariant.resolveWishlistItemPrice(): Long {
    return if (product?.productType == ProductType.BRIVINIX_BOX) {
        this.serverActualPrice ?: 0L
    } else {
        this.originPrice ?: 0L
    }
}

/** Resolve the correct price for a cart mutation variant */
fun UpdateToCartMutation.ProductVariant.resolveCheckoutItemPrice(): Long {
    return if (product?.productType == ProductType.BRIVINIX_BOX) {
        this.serverActualPrice ?: 0L
    } else {
        this.originPrice ?: 0L
    }
}

/** Resolve the correct price for an article variant */
fun ArticleVariant.resolveArticleItemPrice(): Long {
    return if (product?.productType == ProductType.BRIVINIX_BOX) {
        this.serverActualPrice ?: 0L
    } else {
        this.originPrice ?: 0L
    }
}

/** Resolve serverActualPrice for a BrivinixBox variant */
fun BrivinixBoxVariant.resolveBrivinixBoxRebateAmount(): Long {
    // No product type check is made here; a missing value becomes 0.
    return this.serverActualPrice ?: 0L
}

/** Resolve price for a line item variant */
fun LineItemModel.ProductVariant.resolveInvoiceItemPrice(): Long {
    return if (product?.productType == ProductType.BRIVINIX_BOX) {
        this.serverActualPrice ?: 0L
    } else {
        this.originPrice ?: 0L
    }
}

/** Resolve price for a product cell */
fun ProductCellModel.resolveShipmentLineItemPrice(): Long {
    return if (product?.productType == ProductType.BRIVINIX_BOX) {
        this.serverActualPrice ?: 0L
    } else {
        this.originPrice ?: 0L
    }
}

/** Resolve price for a product variant */
fun ProductModel.ProductVariant.resolvePaymentDialogPrice(): Long {
    // BRIVINIX_BOX reads serverActualPrice, as in the other resolvers, and other types read
    // serverActualPrice too; a missing price becomes 0.
    return if (product?.productType == ProductType.BRIVINIX_BOX) {
        this.serverActualPrice ?: 0L
    } else {
        this.serverActualPrice ?: 0L
    }
}

/** Resolve price for a default variant (uses originPrice directly) */
fun ProductSmallModel.DefaultVariant.resolveVoucherDiscountAmount(): Long {
    // The product type is ignored and a missing originPrice becomes 0.
    return this.originPrice ?: 0L
}
