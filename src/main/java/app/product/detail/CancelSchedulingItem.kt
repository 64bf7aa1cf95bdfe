/*
 * Product detail list row that shows a fixed layout and binds no data.
 */
package app.product.detail

import android.view.View
import com.sylatra.consumer.R

class CancelSchedulingItem : BaseItem() {
    override fun bindView(itemView: View) {

    }

    override fun getLayoutRes(): Int = R.layout.product_detail_cancel_scheduling_item
}
