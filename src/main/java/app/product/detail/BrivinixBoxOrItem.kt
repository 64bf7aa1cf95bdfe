/*
 * A row with no data that only supplies the brivinix_box_or_item layout; binding leaves the
 * inflated view unchanged.
 */
package app.product.detail

import android.view.View
import com.sylatra.consumer.R

class BrivinixBoxOrItem : BaseItem() {
    override fun bindView(view: View) {
        // ignore
    }

    override fun getLayoutRes(): Int {
        return R.layout.brivinix_box_or_item
    }
}
