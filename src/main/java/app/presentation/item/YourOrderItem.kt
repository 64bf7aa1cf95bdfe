/*
 * Binds one order row with box item images, one per child of the image grid, the order token, a
 * formatted shipping time slot, and a status text and colour derived from payment type, payment
 * status and order status. The image URLs are computed once in init from the model, so a later
 * change to the model's items is not reflected. formatServerTime, kept in the companion, parses
 * the server timestamp with a fixed pattern and builds a one-hour window together with the weekday
 * and the date.
 */
package app.presentation.item

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sylatra.consumer.R
import com.sylatra.data.type.OrderStatus
import com.sylatra.data.type.PaymentStatus
import com.sylatra.data.type.PaymentType
import com.sylatra.widgets.ImageView

import eu.davidea.flexibleadapter.FlexibleAdapter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import app.brivinix.boxItemNames

import ext.getDayOfWeekLabelRes

import app.model2.OrderModel

import com.sylatra.consumer.R.id.arrow_image_view
import com.sylatra.consumer.R.id.order_box_items_grid_image_view
import com.sylatra.consumer.R.id.status_text_view
import com.sylatra.consumer.R.id.timeValue
import com.sylatra.consumer.R.id.title_text_view

import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import base.BaseViewHolder

class YourOrderItem(val model: OrderModel) : BaseItem() {
    /**
     * Read by index in bindView; each null entry hides its grid slot.
     */
    private val imageUrls: Array<String?>

    init {
        imageUrls = model.boxItemNames()
    }

    override fun bindView(binding: View,
                          position: Int,
                          adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                          payloads: List<Any?>?) {
        val context = binding.context
        val redColor = ContextCompat.getColor(context, R.color.red)
        val green = ContextCompat.getColor(context, R.color.green)
        val imageViewGrid = binding.findViewById<LinearLayout>(order_box_items_grid_image_view)
        // With 4 children, max is 3, so child 0 shows imageUrls[3] and child 3 shows imageUrls[0].
        val max = imageViewGrid.childCount - 1
        // children are filled from the end of the image list
        (0..max).forEach { i ->
            val gridItems = imageViewGrid.getChildAt(i) as ImageView
            val data = imageUrls[max - i]
            data?.let { image ->
                gridItems.visibility = View.VISIBLE
                gridItems.setImageURI(image)
            } ?: run {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining images
                // stay in place.
                gridItems.visibility = View.INVISIBLE
            }
        }
        binding.findViewById<TextView>(title_text_view).text = model.token
        val timeLiveData = model.shippingTime
        // When shippingTime is null the time view is not set on this bind.
        timeLiveData?.let { time ->
            binding.findViewById<TextView>(timeValue).text = formatServerTime(time,
                binding.findViewById<TextView>(timeValue).resources)
        }
        // When the payment type is null, COD, WIRE_TRANSFER or CARD_OD, or the payment status is
        // SUCCESS, REFUNING, REFUND_FAIL or REFUNDED, the text follows the order status. Otherwise
        // PROCESSING shows the processing message and any other status the failure message; an
        // unlisted type with PROCESSING ignores orderStatus.
        binding.findViewById<TextView>(status_text_view).setText(
            if (model.paymentType == null || model.paymentType == PaymentType.COD || model.paymentType == PaymentType.WIRE_TRANSFER || model.paymentType == PaymentType.CARD_OD || model.paymentStatus == PaymentStatus.REFUNING || model.paymentStatus == PaymentStatus.REFUND_FAIL || model.paymentStatus == PaymentStatus.REFUNDED || model.paymentStatus == PaymentStatus.SUCCESS) {
                when (model.orderStatus) {
                    OrderStatus.PREPARING -> R.string.your_order_status_preparing
                    OrderStatus.SHIPPING -> R.string.your_order_status_shipping
                    OrderStatus.SUCCESS -> R.string.your_order_status_success
                    OrderStatus.FAIL -> R.string.your_order_status_fail
                    OrderStatus.CANCEL -> R.string.your_order_status_cancel
                    OrderStatus.REFUNDED -> R.string.your_order_status_refunded
                    else -> R.string.your_order_status_created
                }
            } else if (model.paymentStatus == PaymentStatus.PROCESSING) {
                R.string.checkout_final_processing_message_text
            } else {
                R.string.checkout_final_fail_message_text
            })
        // Green only when the type is one of those four or the payment status is PROCESSING or
        // SUCCESS, and the order is neither FAIL nor CANCEL. A COD order with CANCEL is red, and
        // so is an unlisted type with REFUNDED, even though its text follows the order status.
        binding.findViewById<TextView>(status_text_view).setTextColor((if ((model.paymentType == null || model.paymentType == PaymentType.COD || model.paymentType == PaymentType.WIRE_TRANSFER || model.paymentType == PaymentType.CARD_OD || model.paymentStatus == PaymentStatus.PROCESSING || model.paymentStatus == PaymentStatus.SUCCESS) && model.orderStatus != OrderStatus.FAIL && model.orderStatus != OrderStatus.CANCEL) green else redColor))
    }

    override fun createViewHolder(view: View,
                                  adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseViewHolder {
        val baseViewHolder = super.createViewHolder(view, adapter)
        val itemHolder = baseViewHolder.itemView
        // Tinted once per holder, because the arrow's colour does not depend on the order.
        itemHolder?.findViewById<ImageView>(arrow_image_view)?.setColorFilter(Color.BLACK)
        return baseViewHolder
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_your_order
    }

    companion object {
        /**
         * Z matches a numeric zone offset such as +0700; Locale.US keeps parsing independent of
         * the device locale.
         */
        private val SERVER_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

        fun formatServerTime(serverTime: String, resources: Resources): String {
            val calendar = Calendar.getInstance()
            // parse throws ParseException when the string does not match the pattern, and the
            // resulting calendar reads fields in the device's default time zone.
            calendar.time = SERVER_DATE_FORMAT.parse(serverTime)
            val pickHourOfDay = calendar[Calendar.HOUR_OF_DAY]
            val today = Calendar.getInstance()
            // The day label resource is chosen by the extension, with today's calendar given as
            // the reference.
            val dayOfWeek = resources.getString(calendar.getDayOfWeekLabelRes(today))
            val day = calendar[Calendar.DATE]
            // Calendar.MONTH is zero-based, so March, stored as 2, is shown as 3.
            val month = calendar[Calendar.MONTH] + 1
            val year = calendar[Calendar.YEAR]
            // A pickup at 14:xx yields 14 and 15 as the slot bounds; hour 23 yields 24, since the
            // code does not wrap it.
            return resources.getString(R.string.order_time_format,
                pickHourOfDay,
                pickHourOfDay + 1,
                dayOfWeek,
                day,
                month,
                year)
        }
    }
}
