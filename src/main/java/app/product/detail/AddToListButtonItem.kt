/*
 * A product-detail list row holding an add-to-list button. Tapping it resolves the shared
 * TriggerLiveData with an AddProductToWishList built from the variant id, product id and image
 * URL, then logs a wishlist analytics event.
 */
package app.product.detail

import android.view.View
import android.widget.TextView
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds
import app.trigger.TriggerLiveData
import app.trigger2.AddProductToWishList

class AddToListButtonItem(private val clicked: TriggerLiveData,
                          private val label: String?,
                          private val variantId: String,
                          private val productId: String?,
                          private val category: String?,
                          private val imageUrl: String?) : BaseItem() {

    override fun getLayoutRes(): Int {

        return R.layout.product_detail_add_to_list_btn_item
    }

    override fun bindView(holder: View) {
        holder.findViewById<TextView>(ViewIds.addToListButton).setOnClickListener { onAddClicked(it) }
    }

    private fun onAddClicked(view: View) {
        clicked.resolve(AddProductToWishList(variantId, productId, imageUrl))
        // A null label or category is sent as an empty string, so the analytics call always gets
        // non-null text.
        AnalyticsEvents.instance.logAddToWishlist(label ?: "", category ?: "")
    }

}
