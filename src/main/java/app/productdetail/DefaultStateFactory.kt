/*
 * Function object returning a new ProductPromotionItem, built with no arguments, on each call.
 */
package app.productdetail

import app.promotion.ProductPromotionItem

object DefaultStateFactory : () -> ProductPromotionItem {
    override fun invoke(): ProductPromotionItem = ProductPromotionItem()
}
