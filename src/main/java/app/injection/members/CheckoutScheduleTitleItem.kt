/*
 * Shows the scheduled order slot as a one-hour window with its date, parsed from the given ISO
 * date-time text.
 */
package app.injection.members

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.domain.CheckoutRepository
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.Date

class CheckoutScheduleTitleItem(
    private val dateText: String?
) : BaseItem() {
    override fun getLayoutRes() = R.layout.dialog_checkout_title

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        val context = binding.context

        // If parsing throws, the current date and time are used instead.
        val orderDate = try {
            CheckoutRepository.isoDateTimeFormat.parse(dateText)
        } catch (e: Exception) {
            Date()
        }
        val start = CheckoutRepository.hourFormat.format(orderDate)
        // The end hour is the start hour plus one, so "14" gives "15".
        val endTime = (Integer.parseInt(start) + 1).toString()
        val date = CheckoutRepository.dateFormat.format(orderDate)

        // Start hour, end hour and date fill the format string in that order.
        binding.findViewById<TextView>(ViewIds.dateText).text =
            context.getString(R.string.checkout_schedule_popup_date_format, start, endTime, date)
    }
}
