/*
 * A settings row whose switch mirrors two properties. Changing either property rebinds the switch
 * at once when getItemView returns a view, and bindView applies both when the row is bound, so the
 * switch shows the latest values either way.
 */
package switchitem

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Settings row with a switch. The row handles the click; the switch only shows [isChecked], and
 * is drawn disabled while [isEnabledSwitch] is false.
 */
class SwitchSettingItem(
        isChecked: Boolean,
        isEnabledSwitch: Boolean
) : BaseItem() {

    var isChecked: Boolean = isChecked
        set(value) {
            field = value
            // Without a view, the new value is only stored and is applied by the next bindView.
            getItemView()?.let { bindSwitch(it) }
        }

    var isEnabledSwitch: Boolean = isEnabledSwitch
        set(value) {
            field = value
            // Same rule as isChecked: with no view, the value waits for the next bind.
            getItemView()?.let { bindSwitch(it) }
        }

    override fun getLayoutRes(): Int = R.layout.setting_switch_item

    override fun bindView(
            view: View,
            adapterPosition: Int,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            payloads: List<Any?>?
    ) {
        bindSwitch(view)
    }

    private fun bindSwitch(view: View) {
        view.findViewById<SwitchCompat>(R.id.settingSwitch).apply {
            isEnabled = isEnabledSwitch
            // The label is needed because inside apply, a bare isChecked would be the
            // SwitchCompat's own property.
            isChecked = this@SwitchSettingItem.isChecked
        }
    }

    /**
     * Identity equality, so two rows with the same flags stay distinct, and changing a flag never
     * changes equality or the hash.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
