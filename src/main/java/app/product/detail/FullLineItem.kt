/*
 * Product detail list row showing a fixed line layout, binding no data.
 */
package app.product.detail

import android.view.View
import com.sylatra.consumer.R

class FullLineItem : BaseItem() {
    override fun bindView(itemView: View) {

    }

    override fun getLayoutRes(): Int = R.layout.product_detail_full_line_item
}
