/*
 * Defines a cart-list section header that gives a FlexibleAdapter its layout and view holder and
 * reports a fixed id.
 */
package app.cart.section

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.product.detail.BaseItem
import cart.CartFragment
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import base.BaseViewHolder
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Section header item of the cart list; it creates its own view holder for the section layout.
 */
class CartSectionItem : BaseItem(), CartFragment.ItemIdHolder, eu.davidea.flexibleadapter.items.IHeader<BaseViewHolder> {

    /**
     * Builds the holder with the same cart_section_item layout that getLayoutRes returns, so the
     * holder and the adapter use one layout.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseViewHolder {
        return BaseViewHolder(view, R.layout.cart_section_item, adapter, true)
    }

    /**
     * Returns a constant resource value, so every CartSectionItem reports the same id.
     */
    override val id: Int get() {
        return R.color.mediumGray
    }

    override fun getLayoutRes(): Int {
        return R.layout.cart_section_item
    }

    override fun bindView(view: View) {
    }

}
