/*
 * Shows an age-restriction notice for a policy item, taking the item and a date from a Host
 * searched for in the parent fragment, then the activity, then the context. The IS_UPDATE argument
 * chooses between two layouts of text. In update mode the texts are built from the required age, a
 * formatted date and the item's attention text. Otherwise a notify text uses a date formatted with
 * a resource pattern, followed by a suggestion text. Both the action button and the link, which
 * shows the item's name underlined, submit the item back to the host.
 */
package app.pelnefen

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sylatra.consumer.R.id as ViewIds
import app.ext.locale
import app.model2.PolicyModel
import app.util.CalendarTexts
import app.util.SpannableTexts
import com.sylatra.consumer.R
import java.text.SimpleDateFormat
import java.util.Calendar

class NotEnoughAgeFragment : Fragment() {

    interface Host {
        fun onSubmit(item: PolicyModel?)

        val item: PolicyModel?
        val date: Calendar?
    }

    /**
     * False when there are no arguments or the IS_UPDATE key is absent.
     */
    private val isUpdateMode: Boolean by lazy {
        arguments?.getBoolean("IS_UPDATE") == true
    }

    /**
     * Returns null when none of the three implements Host; clicks then do nothing and the texts
     * get null values.
     */
    private fun findListener(): Host? = parentFragment as? Host
            ?: activity as? Host
            ?: context as? Host

    private fun onActionClick(item: PolicyModel?, view: View) {
        findListener()?.onSubmit(item)
    }

    private fun onLinkClick(item: PolicyModel?, view: View) {
        findListener()?.onSubmit(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.not_enough_age_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = findListener()
        // Read once here. The click handlers submit this captured item, not any later value from
        // the host.
        val item = listener?.item

        view.findViewById<View>(ViewIds.actionButton).setOnClickListener {
            onActionClick(item, it)
        }

        view.findViewById<TextView>(ViewIds.linkText).setOnClickListener {
            onLinkClick(item, it)
        }

        if (isUpdateMode) {
            view.findViewById<TextView>(ViewIds.messageText).text = SpannableTexts.buildNotEnoughAgeText(context, item?.requireAgeOver, CalendarTexts.formatDate(listener?.date))
            // A null attention becomes an empty string, and surrounding whitespace is trimmed.
            view.findViewById<TextView>(ViewIds.descriptionText).text = SpannableTexts.buildAlcoholRequestText(context, item?.attention?.trim() ?: "", item?.requireAgeOver)
        } else {

            // The pattern comes from a string resource and is applied with the resources' locale.
            // With no host date, the formatted date passed on is null.
            val dateFormatText = getString(R.string.tmp_date_format_in_policy)
            val myLocale = resources.locale
            val dateFormat = SimpleDateFormat(dateFormatText, myLocale)

            view.findViewById<TextView>(ViewIds.messageText).text = SpannableTexts.buildNotEnoughAgeNotifyText(context, item?.requireAgeOver,
                    listener?.date?.let { dateFormat.format(it.time) })
            view.findViewById<TextView>(ViewIds.descriptionText).text = SpannableTexts.buildNotEnoughAgeSuggestText(context)
        }
        // A null item also counts as null-or-empty here, so with no item the link is hidden.
        if (!item?.name.isNullOrEmpty()) {
            view.findViewById<TextView>(ViewIds.linkText).text = item?.name
            view.findViewById<TextView>(ViewIds.linkText).visibility = View.VISIBLE
            // ORs in the underline flag so the existing paint flags are kept.
            view.findViewById<TextView>(ViewIds.linkText).paintFlags = view.findViewById<TextView>(ViewIds.linkText).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            view.findViewById<TextView>(ViewIds.linkText).visibility = View.GONE
        }
    }
}
