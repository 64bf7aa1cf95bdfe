/*
 * Row under the recommendations that shows the cart-added text, built from the current price, and
 * opens the cart when its layout is tapped. The price is held in the item and rebound through
 * refresh() when it changes.
 */
package app.recommend

import eu.davidea.flexibleadapter.items.IFlexible
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.util.SpannableTexts
import cart.CartFragment
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import base.BaseFlexibleItem
import me.grantland.widget.AutofitTextView
import eu.davidea.viewholders.FlexibleViewHolder

class ViewToCartRecommendItem(private var price: Long?): BaseFlexibleItem() {
    override fun getLayoutRes(): Int {
        return R.layout.item_view_to_cart_recommend
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any>?) {
        super.bindViewHolder(adapter, holder, position, payloads)

        holder?.itemView?.apply {
            // A null price is shown as 0.
            findViewById<AutofitTextView>(ViewIds.cartAddedText).text = SpannableTexts.buildCartAddedText(resources, price ?: 0L)

            findViewById<ConstraintLayout>(ViewIds.viewCartLayout).setOnClickListener { CartFragment.open(context) }
        }
    }

    /**
     * Skips refresh() when the value is unchanged, including null to null, so repeated equal
     * updates do no extra work.
     */
    fun setPrice(value: Long?) {
        if (price != value) {
            price = value
            refresh()
        }
    }
}
