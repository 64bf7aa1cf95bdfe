/*
 * Marks the start of a product's description section in a FlexibleAdapter list as a row that binds
 * no product data.
 */
package description

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model2.ProductModel
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Empty row that opens a product's description section; its height comes from the list's item
 * decoration.
 */
class ProductSpacerItem(val productModel: ProductModel?) : BaseItem() {

    override fun getLayoutRes(): Int = R.layout.description_old_title_item

    /**
     * Leaves the inflated row untouched, because the item carries no content to show.
     */
    override fun bindView(
        view: View,
        adapterPosition: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
    }
}
