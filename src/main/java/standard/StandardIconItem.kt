/*
 * A product detail list item that binds one image url into its icon view.
 */
package standard

import android.view.View
import app.product.detail.BaseItem
import app.trigger.TriggerLiveData
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.widgets.ImageView

/**
 * One standard's icon in the product title's row of standards; a null url leaves the icon empty.
 */
class StandardIconItem(private val iconUrl: String?, private val listener: TriggerLiveData) : BaseItem() {

    override fun getLayoutRes(): Int = R.layout.item_standard_icon

    override fun bindView(view: View) {
        // The lookup is not null-checked, so the layout must contain standardIcon or binding
        // throws.
        view.findViewById<ImageView>(ViewIds.standardIcon).setImageURI(iconUrl)
    }
}
