/*
 * Builds analytics bundles for a product view from six source models. Every model constructor
 * fills viewProductBundle with id, label, the first category's id, a location and the fixed
 * behaviour "tap". Some constructors also add viewBrivinixBoxBundle when mapProductType reports
 * BrivinixBox. writeTo and readFrom move both bundles in a fixed order, and both unparcelling
 * paths end in readFrom: CREATOR calls it after the no-arg constructor, and the Parcel constructor
 * calls it after super skips the class name. track has an empty body.
 */
package com.sylatra.others.tracking.function

import android.os.Bundle
import android.os.Parcel
import app.ext.mapProductType
import app.model.product.StockQuantityInfo
import app.model2.ArticleProductModel
import app.model2.OrderLineItem
import app.model2.ProductCellModel
import app.model2.ProductSmallModel
import app.model2.RecentViewProd
import app.model2.RecommendProduct
import com.sylatra.others.tracking.TrackingFunction

/**
 * Carries a product-view bundle and, for Brivinix Box items only, a separate bundle with the product
 * id.
 */
class ViewProductDetail : TrackingFunction {
    /**
     * Null until a model constructor or readFrom sets it; Parcel.writeBundle and readBundle carry
     * null as null.
     */
    private var viewProductBundle: Bundle? = null
    private var viewBrivinixBoxBundle: Bundle? = null

    constructor()

    /**
     * Reads in the same order writeTo writes, product first and then Brivinix Box, so swapping
     * either side would cross the two bundles.
     */
    override fun readFrom(parcel: Parcel) {
        viewProductBundle = parcel.readBundle(ViewProductDetail::class.java.classLoader)

        viewBrivinixBoxBundle = parcel.readBundle(ViewProductDetail::class.java.classLoader)
    }

    override fun track() {}

    override fun writeTo(parcel: Parcel, flags: Int) {
        parcel.writeBundle(viewProductBundle)
        parcel.writeBundle(viewBrivinixBoxBundle)
    }

    constructor(data: ProductSmallModel, location: String) : this() {
        viewProductBundle = Bundle().apply {
            putString("id", data.id)
            putString("label", data.name)
            // Takes categories[0].id, or null for an empty list; for categories [c1, c2] the
            // category is c1's id.
            putString("category", data.categories.takeIf { it.isNotEmpty() }?.get(0)?.id)
            putString("location", location)
            putString("behavior", "tap")
        }
    }

    constructor(data: ProductCellModel, location: String) : this() {
        viewProductBundle = Bundle().apply {
            // id, label and category all come from the nested product, so a null product leaves
            // all three null.
            putString("id", data.product?.id)
            putString("label", data.product?.name)
            putString("category", data.product?.categories?.takeIf { it.isNotEmpty() }?.get(0)?.id)
            putString("location", location)
            putString("behavior", "tap")
        }

        // Brivinix Box detection uses the cell model's product type; its product_id is the cell id,
        // not the product id.
        if (data.mapProductType() == StockQuantityInfo.ItemKind.BrivinixBox) {
            viewBrivinixBoxBundle = Bundle().apply { putString("product_id", data.id) }
        }
    }

    constructor(data: OrderLineItem.ProductVariant) : this() {
        val item = data.fragments.orderProductVariant
        viewProductBundle = Bundle().apply {
            putString("id", item.product?.id)
            putString("label", item.product?.name)
            putString("category", item.product?.categories?.takeIf { it.isNotEmpty() }?.get(0)?.id)
            // The location is fixed to "order" here instead of being passed in.
            putString("location", "order")
            putString("behavior", "tap")
        }

        // Here product_id is the order variant's own id, while the view bundle uses its product's
        // id.
        if (data.mapProductType() == StockQuantityInfo.ItemKind.BrivinixBox) {
            viewBrivinixBoxBundle = Bundle().apply { putString("product_id", item.id) }
        }
    }

    /**
     * The entry point for a parcel still positioned at the class name: super reads past it, then
     * readFrom restores both bundles.
     */
    constructor(parcel: Parcel) : super(parcel) {
        readFrom(parcel)
    }

    constructor(data: ArticleProductModel) : this() {
        viewProductBundle = Bundle().apply {
            putString("id", data.id)
            putString("label", data.name)
            putString("category", data.categories.takeIf { it.isNotEmpty() }?.get(0)?.id)
            putString("location", "article")
            putString("behavior", "tap")
        }

        // Brivinix Box detection here uses the default variant's article model.
        if (data.defaultVariant.fragments.articleVariantModel.mapProductType() == StockQuantityInfo.ItemKind.BrivinixBox) {
            viewBrivinixBoxBundle = Bundle().apply { putString("product_id", data.id) }
        }
    }

    /**
     * A null product gives a bundle whose id, label and category are all null and no Brivinix Box
     * bundle.
     */
    constructor(data: RecommendProduct?, location: String) : this() {
        viewProductBundle = Bundle().apply {
            putString("id", data?.id)
            putString("label", data?.name)
            putString("category", data?.categories?.takeIf { it.isNotEmpty() }?.get(0)?.id)
            putString("location", location)
            putString("behavior", "tap")
        }

        // A null defaultVariant also compares unequal to BrivinixBox, so no Brivinix Box bundle is
        // made.
        if (data?.defaultVariant?.mapProductType() == StockQuantityInfo.ItemKind.BrivinixBox) {
            viewBrivinixBoxBundle = Bundle().apply { putString("product_id", data?.id) }
        }
    }

    /**
     * Recently viewed products never get a Brivinix Box bundle.
     */
    constructor(data: RecentViewProd, location: String) : this() {
        viewProductBundle = Bundle().apply {
            putString("id", data.product?.id)
            putString("label", data.product?.name)
            putString("category", data.product?.categories?.takeIf { it.isNotEmpty() }?.get(0)?.id)
            putString("location", location)
            putString("behavior", "tap")
        }
    }
}
