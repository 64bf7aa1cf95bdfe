/*
 * Header row for the cart gift section; each CartGiftItem returns one as its section header, and
 * it only supplies its layout.
 */
package ui.cart.promotion

import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.items.IHeader

class CartGiftHeaderItem : BaseFlexibleItem(),
                           IHeader<FlexibleViewHolder> {

    override fun getLayoutRes(): Int {
        return R.layout.cart_gift_header_item
    }

}
