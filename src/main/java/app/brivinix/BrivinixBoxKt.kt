package app.brivinix

import app.ext.toProductType
import app.model.product.StockQuantityInfo.ItemKind
import app.model2.OrderLineItem
import app.model2.OrderModel

internal fun OrderModel.boxItemNames(): Array<String?> {
    val out = arrayOfNulls<String>(3)
    val top3 = mutableListOf<String>()

    brivinixBoxOrderItem?.productVariant
        ?.fragments
        ?.brivinixBoxModel
        ?.brivinixBoxItems
        ?.let { brivinixBoxItems ->
            for (b in brivinixBoxItems) {
                for (sub in b.brivinixBoxSubItems) {
                    sub.images?.firstOrNull()?.file?.url
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            top3.add(it)
                            // Leaves the sub-item loop, so each box item contributes at most one
                            // URL.
                            break
                        }
                }
                if (top3.size == 3) break
            }
        }
    if (top3.isEmpty()) {
        // Fall back to the first line items; a leading BrivinixBox line supplies its box images instead
        val items = lineItems
        // With five items end is 2; with none it is -1, the range is empty and nothing is chosen.
        val end = minOf(3, items.size) - 1
        val chosenBrivinixBoxVariant: OrderLineItem.ProductVariant? = (0..end).firstNotNullOfOrNull { idx ->
            val variant = items[idx].fragments.orderLineItem.productVariant
            val isBrivinix = variant?.toProductType() == ItemKind.BrivinixBox
            // A BrivinixBox variant is only taken from the first line; BrivinixBox lines further on get
            // thumbnails like any other.
            if (isBrivinix && idx == 0) {
                variant
            } else {
                out[idx] = variant?.fragments?.orderProductVariant?.thumbnails?.firstOrNull()?.file?.url
                    ?: variant?.fragments?.orderProductVariant?.product?.thumbnails?.firstOrNull()?.file?.url
                null
            }
        }
        if(chosenBrivinixBoxVariant != null) {
            chosenBrivinixBoxVariant.fragments.orderProductVariant.fragments.brivinixBoxModel.brivinixBoxItems?.let { brivinixBoxItems ->
                for(b in brivinixBoxItems) {
                    for(sub in b.brivinixBoxSubItems) {
                        sub.images?.firstOrNull()?.file?.url
                            ?.trim()
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { top3.add(it); break }
                    }
                    if (top3.size == 3) break
                }
            }
        }

    }

    if (top3.isNotEmpty()) {
        top3.forEachIndexed { i, s -> out[i] = s }
    }
    return out
}
