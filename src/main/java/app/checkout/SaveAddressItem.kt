/*
 * Row with a save-address checkbox. A listener set at bind copies each checked change into
 * isChecked, which starts as true until the box changes.
 */
package app.checkout

import android.view.View
import android.widget.CheckBox
import com.sylatra.consumer.R.id as ViewIds
import app.product.detail.BaseItem
import com.sylatra.consumer.R

class SaveAddressItem : BaseItem() {

    private var checked = true

    var isChecked: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    override fun bindView(view: View) {
        view.findViewById<CheckBox>(ViewIds.saveAddressCheckBox)
                .setOnCheckedChangeListener { _, isChecked ->
                    this.isChecked = isChecked
                }
    }

    override fun getLayoutRes(): Int {
        return R.layout.create_and_save_address_item
    }
}
