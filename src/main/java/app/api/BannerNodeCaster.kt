/*
 * Narrows a public node to its product-for-you variant; a node of any other type makes the cast
 * throw.
 */
package app.api

import app.query.ProductJustForYouQuery

internal object BannerNodeCaster : (ProductJustForYouQuery.PublicNode) -> ProductJustForYouQuery.AsProductJustForYou {
    override fun invoke(node: ProductJustForYouQuery.PublicNode): ProductJustForYouQuery.AsProductJustForYou {
        return node as ProductJustForYouQuery.AsProductJustForYou
    }
}
