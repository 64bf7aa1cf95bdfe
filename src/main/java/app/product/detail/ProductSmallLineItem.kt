/*
 * A row with no data that only supplies the product_small_line_item layout; binding leaves the
 * inflated view unchanged.
 */
package app.product.detail

import android.view.View
import com.sylatra.consumer.R

class ProductSmallLineItem : BaseItem() {
    override fun bindView(view: View) {
        // ignore
    }

    override fun getLayoutRes(): Int {
        return R.layout.product_small_line_item
    }
}
