/*
 * Shows an age confirmation screen with year, month and day wheel pickers, an agreement checkbox
 * and a submit action, all wired to whichever parent fragment, activity or context implements
 * AgeRequestHost. onViewCreated reads the host's Calendar and PolicyModel once, fills the pickers,
 * and hands that one Calendar to the selection listeners, which edit it in place. The day and
 * month listeners lower the day to fit the chosen month and move the day wheel to match. The
 * checkbox keeps its state in a view tag, and the host hears every change, plus the initial state,
 * through onAgreeChanged.
 */
package ui.age

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sylatra.consumer.R.id as ViewIds
import app.ext.locale
import app.model2.PolicyModel
import app.util.SpannableTexts
import com.aigestudio.wheelpicker.WheelPicker
import com.sylatra.consumer.R
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class AgeRequestFragment: Fragment() {

    /**
     * Contract the fragment needs from its container: date is the Calendar the pickers edit, and
     * item supplies the texts shown and is passed back on submit.
     */
    interface AgeRequestHost {
        val item: PolicyModel?
        val date: Calendar?
        fun onSubmit(it: PolicyModel?)
        fun onAgreeChanged(isAgree: Boolean)
    }

    /**
     * Checked in order parent fragment, activity, context, and the first that implements the
     * interface is used; if none does, every host callback is skipped.
     */
    private fun findHost(): AgeRequestHost? {
        return (parentFragment as? AgeRequestHost)
            ?: (activity as? AgeRequestHost)
            ?: (context as? AgeRequestHost)
    }

    /**
     * Loaded on the first getTypeface call from the context present at that moment, then reused by
     * all three pickers.
     */
    private val typefaceLazy = lazy {
        TypefaceUtils.load(context?.assets, "fonts/Montserrat-SemiBold.ttf")
    }

    private fun getTypeface(): Typeface {
        return typefaceLazy.value
    }

    private fun onSubmitClicked(item: PolicyModel?, view: View) {
        findHost()?.onSubmit(item)
    }

    /**
     * The name link submits the same item as the submit button, so the host gets one onSubmit path
     * for both.
     */
    private fun onSkipClicked(item: PolicyModel?, view: View) {
        findHost()?.onSubmit(item)
    }

    /**
     * The tag holds the previous state, so the image is picked for the new one: previous true (now
     * false) shows ic_button_checkbox, and previous false (now true) shows ic_check_box, matching
     * the initial true with ic_check_box.
     */
    private fun onAgreeToggled(view: View) {
        val isAgree = (view.getTag(R.id.id_for_agree_in_request_age) as? Boolean) ?: false
        view.setTag(R.id.id_for_agree_in_request_age, !isAgree)
        (view as? ImageView)?.setImageResource(if (isAgree) R.drawable.ic_button_checkbox else R.drawable.ic_check_box)
        syncAgreeState()
    }

    private fun onYearSelected(
        calendar: Calendar,
        @Suppress("UNUSED_PARAMETER") picker: WheelPicker?,
        @Suppress("UNUSED_PARAMETER") data: Any?,
        position: Int
    ) {
        // Position 0 is 1970, matching the year list, so position 54 sets 2024.
        calendar.set(Calendar.YEAR, 1970 + position)
    }

    private fun onDaySelected(
        calendar: Calendar, v: View,
        @Suppress("UNUSED_PARAMETER") picker: WheelPicker?,
        @Suppress("UNUSED_PARAMETER") data: Any?,
        position: Int
    ) {
        // Finds the largest valid day not above the picked one: day position+1 is tried, and if
        // the lenient Calendar rolls it into the next month, the month is restored and the day
        // lowered. For example, February 2023 at position 30: 31, 30 and 29 roll into March, 28
        // holds, so i is 28.
        val kMonth = calendar.get(Calendar.MONTH)
        var i = position + 2
        do {
            calendar.set(Calendar.MONTH, kMonth)
            calendar.set(Calendar.DAY_OF_MONTH, --i)
        } while (calendar.get(Calendar.DAY_OF_MONTH) != i)
        // The wheel moves only when the day was lowered, here to position 27 for the 28th.
        if (i != 1 + position) {
            v.findViewById<WheelPicker>(ViewIds.dayPicker)
                .setSelectedItemPosition(i - 1)
        }
    }

    private fun onMonthSelected(
        calendar: Calendar, @Suppress("UNUSED_PARAMETER") picker: WheelPicker?,
        @Suppress("UNUSED_PARAMETER") data: Any?,
        position: Int
    ) {
        view?.also { v ->
            var i = calendar.get(Calendar.DAY_OF_MONTH) + 1
            do {
                calendar.set(Calendar.DAY_OF_MONTH, --i)
                calendar.set(Calendar.MONTH, position)
            } while (calendar.get(Calendar.MONTH) != position)
            // The day wheel is moved only if it differs from i - 1, and the whole step is skipped
            // when the fragment has no view.
            if (i - 1 != v.findViewById<WheelPicker>(ViewIds.dayPicker)
                    .selectedItemPosition
            ) {
                v.findViewById<WheelPicker>(ViewIds.dayPicker)
                    .setSelectedItemPosition(i - 1)
            }
        }
    }

    /**
     * Agree state lives only in the checkbox tag, so it is read from the view each time; nothing
     * happens without a view.
     */
    private fun syncAgreeState() {
        (view ?: return).findViewById<ImageView>(ViewIds.agreeCheckbox).let { v ->
            val isAgree = (v.getTag(R.id.id_for_agree_in_request_age) as? Boolean) ?: false
            findHost()?.onAgreeChanged(isAgree)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.request_age_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a host date nothing is wired, not even the buttons; every picker listener below
        // captures this same Calendar instance.
        val calendar = findHost()?.date ?: return
        val item = findHost()?.item

        view.findViewById<View>(ViewIds.submitButton).setOnClickListener { onSubmitClicked(item, it) }
        view.findViewById<TextView>(ViewIds.nameLink).setOnClickListener { onSkipClicked(item, it) }

        view.findViewById<ImageView>(ViewIds.agreeCheckbox).let { v ->
            v.setOnClickListener { onAgreeToggled(it) }
            // Starts as agreed, with the tag and the image kept in step.
            v.setTag(R.id.id_for_agree_in_request_age, true)
            v.setImageResource(R.drawable.ic_check_box)
        }

        view.findViewById<TextView>(ViewIds.attentionText).let { v ->
            val attention = item?.attention?.trim()?.toString()
            val requireAgeOver = item?.requireAgeOver
            v.text = SpannableTexts.buildAlcoholRequestText(
                context = requireContext(), 
                message = attention.orEmpty(), 
                allowedAge = requireAgeOver
            )
        }

        view.findViewById<TextView>(ViewIds.nameLink).let { v ->
            val name = item?.name
            // A null or empty name hides the link; otherwise it is underlined.
            if (!name.isNullOrEmpty()) {
                v.text = name
                v.visibility = View.VISIBLE
                v.paintFlags = v.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                v.visibility = View.GONE
            }
        }

        view.resources.locale.let { locale ->
            Calendar.getInstance(locale).let { instance ->
                val currentYear = instance.get(Calendar.YEAR)
                val dateFormat = SimpleDateFormat("MMMM", locale)
                // YEARS
                val yearsObjectList = (1970..currentYear).toList()
                view.findViewById<WheelPicker>(ViewIds.yearPicker).run {
                    setTypeface(this@AgeRequestFragment.getTypeface())
                    setData(yearsObjectList.map { getString(R.string.tmp_date_format_years, it.toString()) })
                    setOnItemSelectedListener { picker, data, position -> onYearSelected(calendar, picker, data, position) }
                }
                // DAYS
                val daysObjectList = (1..31).map { getString(R.string.tmp_date_format_days, it.toString()) }
                view.findViewById<WheelPicker>(ViewIds.dayPicker).run {
                    setTypeface(this@AgeRequestFragment.getTypeface())
                    setData(daysObjectList)
                    setOnItemSelectedListener { picker, data, position -> onDaySelected(calendar, view, picker, data, position) }
                }
                // MONTHS
                instance.set(Calendar.DAY_OF_MONTH, 1)
                val monthsObjectList = (0..11).map { instance.set(Calendar.MONTH, it); dateFormat.format(instance.time) }
                view.findViewById<WheelPicker>(ViewIds.monthPicker).run {
                    setTypeface(this@AgeRequestFragment.getTypeface())
                    setData(monthsObjectList)
                    setOnItemSelectedListener { picker, data, position -> onMonthSelected(calendar, picker, data, position) }
                }
                // Update indexes
                instance.time = calendar.time
                view.findViewById<WheelPicker>(ViewIds.yearPicker)
                    .setSelectedItemPosition(yearsObjectList.indexOf(instance.get(Calendar.YEAR)))
                view.findViewById<WheelPicker>(ViewIds.dayPicker)
                    .setSelectedItemPosition(instance[Calendar.DAY_OF_MONTH] - 1)
                view.findViewById<WheelPicker>(ViewIds.monthPicker)
                    .setSelectedItemPosition(instance[Calendar.MONTH])
            }
        }
        // Reports the initial agreed state to the host once the view is ready.
        syncAgreeState()
    }
}
