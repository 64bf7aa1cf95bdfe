/*
 * Shows a notice that an area is not served: it fills fixed labels from string resources, shows
 * the area from the AREA_DELIVERY argument, and builds a message with the district from
 * FIELD_DISTRICT_CHECK set in bold between two resource strings.
 */
package address2

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import app.base2.BaseFragment

class OrderNotDeliveryFragment : BaseFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.notify_not_delivery_fragment, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<TextView>(ViewIds.textNotDeliveryMessage).text = getString(R.string.message_notify_area_not_delivery)
    view.findViewById<TextView>(ViewIds.labelAreaDelivery).text = getString(R.string.label_area_delivery)
    val textAreaDelivery = view.findViewById<TextView>(ViewIds.textAreaDelivery)
    textAreaDelivery.text = arguments?.getString("AREA_DELIVERY")
    // A missing key yields an empty string, so the bold part is then just the two spaces.
    val districtName = arguments?.getString("FIELD_DISTRICT_CHECK", "")

    val text =
      SpannableStringBuilder()
        .append(getString(R.string.message_notify_extend_area))

    val boldStart = text.length
    text.append(" $districtName ")
    // The span covers the district and both spaces around it, e.g. " X " from boldStart to the
    // current end; INCLUSIVE_EXCLUSIVE keeps the end text appended next from turning bold.
    text.setSpan(StyleSpan(Typeface.BOLD), boldStart, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    text.append(getString(R.string.message_notify_extend_area_end))

    val messageOrder = view.findViewById<TextView>(ViewIds.messageOrder)
    messageOrder.text = text
  }

  companion object
}
