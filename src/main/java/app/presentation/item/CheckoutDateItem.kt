/*
 * Renders one calendar day in a checkout date list. The model's date string is parsed, and its day
 * number and month name fill two labels. A third label reads today, tomorrow or the weekday name.
 * Two SimpleDateFormat instances are cached in the companion object and shared by every instance
 * of the item. Each is created on the first bind that needs it, and the companion's update methods
 * can replace or clear it. The adapter identifies the item by its model alone, and
 * hasAvailableSchedule tells callers whether the day offers any open hour.
 */
package app.presentation.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.di2.SafeViewHolder
import app.ext.currentLocale
import app.ext.locale
import eu.davidea.flexibleadapter.items.IFlexible
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import app.model2.DateBlockModel

class CheckoutDateItem(private val model: DateBlockModel) : BaseItem() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: SafeViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        val itemView = holder?.itemRoot ?: return

        // todayCalendar is moved forward one day below, so it means today only for the first
        // check.
        val todayCalendar = Calendar.getInstance()
        val deliveryDateCalendar = Calendar.getInstance().apply {
            // model.date() must be in yyyy-MM-dd form; SimpleDateFormat.parse throws
            // ParseException for text it cannot parse.
            time = getIsoDateFormat(itemView).parse(model.date())
        }
        val day = deliveryDateCalendar.get(Calendar.DAY_OF_MONTH)
        val dayOfWeek = deliveryDateCalendar.get(Calendar.DAY_OF_WEEK)
        val month = deliveryDateCalendar.get(Calendar.MONTH)
        val year = deliveryDateCalendar.get(Calendar.YEAR)

        // Today and tomorrow get their own labels, other dates show the weekday name
        var specialDate = false
        if (year == todayCalendar.get(Calendar.YEAR) && month == todayCalendar.get(Calendar.MONTH) && day == todayCalendar.get(Calendar.DATE)) {
            specialDate = true
            itemView.findViewById<TextView>(ViewIds.dayOfWeekText).setText(R.string.checkout_scheduler_day_of_week_today)
        }

        if (!specialDate) {
            // Calendar.add rolls the month and year over, so on the last day of a year a
            // first-of-January date still matches as tomorrow. This is also why the today check
            // must run before this line.
            todayCalendar.add(Calendar.DAY_OF_MONTH, 1)
            if (year == todayCalendar.get(Calendar.YEAR)
                && month == todayCalendar.get(Calendar.MONTH)
                && day == todayCalendar.get(Calendar.DAY_OF_MONTH)) {
                specialDate = true
                itemView.findViewById<TextView>(ViewIds.dayOfWeekText).setText(R.string.checkout_scheduler_day_of_week_tomorrow)
            }
        }

        if (!specialDate) {
            // Each Calendar DAY_OF_WEEK constant maps to exactly one weekday string resource.
            itemView.findViewById<TextView>(ViewIds.dayOfWeekText).setText(
                when (dayOfWeek) {
                    Calendar.MONDAY -> R.string.checkout_scheduler_day_of_week_monday
                    Calendar.TUESDAY -> R.string.checkout_scheduler_day_of_week_tuesday
                    Calendar.WEDNESDAY -> R.string.checkout_scheduler_day_of_week_wednesday
                    Calendar.THURSDAY -> R.string.checkout_scheduler_day_of_week_thursday
                    Calendar.FRIDAY -> R.string.checkout_scheduler_day_of_week_friday
                    Calendar.SATURDAY -> R.string.checkout_scheduler_day_of_week_saturday
                    Calendar.SUNDAY -> R.string.checkout_scheduler_day_of_week_sunday
                    else -> TODO()
                }
            )
        }

        // The full month name (pattern MMMM) uses the configuration's current locale when the
        // formatter is first built; after that, every item reuses that one instance.
        val formattedMonth = (monthFormat
            ?: SimpleDateFormat("MMMM", itemView.resources.configuration.currentLocale()).also {
                monthFormat = it
            }).format(deliveryDateCalendar.time)

        itemView.findViewById<TextView>(ViewIds.dayText).setText(day.toString())
        itemView.findViewById<TextView>(ViewIds.monthText).setText(formattedMonth)
    }

    override fun getLayoutRes() = R.layout.item_checkout_day

    /**
     * Equality and hash both come only from model, so two items wrapping equal models count as the
     * same adapter entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CheckoutDateItem

        return model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    /**
     * True only when at least one schedule entry has available exactly true; null and false do not
     * count, and an empty schedule gives false.
     */
    fun hasAvailableSchedule(): Boolean {
        return model.schedule().any { it.fragments().hourPickerModel().available == true }
    }

    /**
     * The view's locale is used only when the shared formatter is first created; after that, the
     * cached instance is returned for every item.
     */
    private fun getIsoDateFormat(view: View): SimpleDateFormat {
        return isoDateFormat ?: SimpleDateFormat("yyyy-MM-dd", view.locale).also { isoDateFormat = it }
    }

    companion object {
        private var monthFormat: SimpleDateFormat? = null
        private var isoDateFormat: SimpleDateFormat? = null

        /**
         * Passing null clears the cache so the next bind rebuilds the formatter; a non-null format
         * is used by all items from then on.
         */
        fun updateMonthFormat(format: SimpleDateFormat?) {
            monthFormat = format
        }

        fun updateIsoDateFormat(format: SimpleDateFormat?) {
            isoDateFormat = format
        }
    }
}
