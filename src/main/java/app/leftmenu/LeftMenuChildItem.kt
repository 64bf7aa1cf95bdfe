/*
 * Shows one titled child row in the left menu and, when tapped, logs the tap to analytics and
 * fires two optional triggers. Binding only sets the title and click handler, and the row's phone
 * value decides whether a tap does anything.
 */
package app.leftmenu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.viewholders.FlexibleViewHolder
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R.id as ViewIds
import app.trigger.CounterTriggerC
import app.trigger.TriggerLiveData
import app.trigger2.LeftMenuSelectedItem
import com.sylatra.consumer.R
import app.item.BaseChildItem
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.leftmenu.LeftMenu

class LeftMenuChildItem(
    private var baseHeader: IHeader<*>,
    private val title: String?,
    private val phone: String?,
    private val clickLiveData: TriggerLiveData?,
    private var clearLiveData: TriggerLiveData?,
) : BaseChildItem(baseHeader = baseHeader) {

    override fun getLayoutRes() = R.layout.item_left_menu_child

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>?>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder?.itemView?.let {
            it.findViewById<TextView>(ViewIds.menu_child_title).text = title
            // The listener is set on each bind so a recycled holder always sends taps to this
            // item.
            it.setOnClickListener(::onItemClick)
        }
    }

    private fun onItemClick(view: View) {
        // A null or empty phone makes the tap do nothing: no analytics and no triggers.
        if (phone.isNullOrEmpty()) return
        // Only digits are kept for the analytics id, e.g. "+1 555-0100" becomes "15550100"; the
        // unfiltered phone is what goes into the selection below.
        val phoneNumber = phone.filter { it.isDigit() }
        AnalyticsEvents.instance.logClickLeftMenuSubsection(
            childMenuId = phoneNumber,
            childMenuName = title
        )
        clickLiveData?.resolve(LeftMenuSelectedItem(phone, LeftMenu.Entry.ItemType.ITEM))
        clearLiveData?.resolve(CounterTriggerC)
    }
}
