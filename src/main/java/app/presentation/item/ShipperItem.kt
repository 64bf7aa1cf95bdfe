/*
 * Shows the shipper of one order and switches the row between a star rating, a contact button and
 * a status text. bindView and onRefresh both route through bindRatingOrStatus, which picks the
 * state from the rating value and the order status; taps on the button and on the shipper layout
 * are forwarded to ShipperListener.
 */
package app.presentation.item

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.address.getCode
import app.address.getLabel
import app.address.getTimestamp
import app.address.getValue
import com.sylatra.consumer.R.id as ViewIds
import app.ext.setFontForText
import app.home.items.ActionListener
import app.model2.OrderModel
import base.BaseItem
import com.facebook.common.util.UriUtil
import com.sylatra.consumer.R
import com.sylatra.data.type.OrderStatus
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A shipper item.
 */

internal class ShipperItem(private val shipment: OrderModel, private val listener: ShipperListener) : BaseItem(), ActionListener {

    /**
     * Action listener for shipper order.
     */

    interface ShipperListener {

        /**
         * Called when the shipper layout is clicked while the order is shipping.
         *
         * @param order an order with shipper
         * @param view  the shipper image view
         */

        fun onTrackShipper(order: OrderModel, view: View)

        /**
         * Called when the shipper button is clicked.
         *
         * @param order an order with shipper
         */

        fun onContactShipper(order: OrderModel)
    }

    /**
     * Rebinds only the rating or status part, and only when getItemView() returns a view.
     */
    override fun onRefresh() {

        getItemView()?.let {
            bindRatingOrStatus(it)
        }

    }

    /**
     * Cached rating, used instead of the order's rating when set.
     */

    private var cachedRating: Long? = null

    override fun getLayoutRes() = R.layout.item_shipper

    override fun bindView(binding: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {

        // Click handlers are reattached on every bind, so a recycled view always reports this
        // item's order.
        binding.findViewById<Button>(ViewIds.shipperButton).setOnClickListener(this::onContactClicked)

        binding.findViewById<ImageView>(ViewIds.shipperImage).setImageURI(shipment.getLabel())

        bindRatingOrStatus(binding)

        binding.findViewById<LinearLayout>(ViewIds.shipperLayout).setOnClickListener { onTrackClicked(binding, it) }
    }

    /**
     * Called when the shipper button is clicked.
     */

    private fun onContactClicked(view: View) {
        this.listener.onContactShipper(order = this.shipment)
    }

    /**
     * Called when the shipper layout is clicked.
     */

    private fun onTrackClicked(binding: View, view: View) {
        // Tracking is offered only while the order is SHIPPING; taps in any other status do
        // nothing.
        if (this@ShipperItem.shipment.orderStatus == OrderStatus.SHIPPING) {
            this.listener.onTrackShipper(order = this.shipment, view = binding.findViewById<ImageView>(ViewIds.shipperImage))
        }
    }


    /**
     * Bind rating or status.
     */

    private fun bindRatingOrStatus(binding: View) {

        // cachedRating wins when non-null; otherwise the value from shipment.getTimestamp() is
        // read as the number of filled stars.
        val rating = cachedRating ?: shipment.getTimestamp()

        // A positive rating shows only the stars; zero or below falls through to the button or the
        // status text.
        if (rating > 0L) {
            //init rating
            for (i in 0..binding.findViewById<LinearLayout>(ViewIds.ratingLayout).childCount.minus(1)) {
                // Every child of ratingLayout must be an android.widget.ImageView, or this cast
                // throws.
                val imageView = binding.findViewById<LinearLayout>(ViewIds.ratingLayout).getChildAt(i) as android.widget.ImageView

                // Children before the rating index are filled and the rest are empty, e.g. rating
                // 3 with five children fills indices 0 to 2 and leaves 3 and 4 empty.
                if (i < rating) {
                    imageView.setImageURI(UriUtil.getUriForResourceId(R.drawable.ic_rating))
                } else {
                    imageView.setImageURI(UriUtil.getUriForResourceId(R.drawable.ic_rating_un))
                }
            }

            binding.findViewById<Button>(ViewIds.shipperButton).visibility = View.GONE
            binding.findViewById<TextView>(ViewIds.shipperInfo).visibility = View.GONE
            binding.findViewById<LinearLayout>(ViewIds.ratingLayout).visibility = View.VISIBLE

        } else {

            // With no rating, a SUCCESS order offers the contact button; any other status shows
            // the info text instead.
            if (shipment.orderStatus == OrderStatus.SUCCESS) {
                binding.findViewById<Button>(ViewIds.shipperButton).visibility = View.VISIBLE
                binding.findViewById<TextView>(ViewIds.shipperInfo).visibility = View.GONE
            } else {
                binding.findViewById<Button>(ViewIds.shipperButton).visibility = View.GONE
                binding.findViewById<TextView>(ViewIds.shipperInfo).visibility = View.VISIBLE

                //set style for shipper info
                val msg = shipment.getCode() + "\n#" + shipment.getValue()
                // The text is the code, a newline, then "#" and the value; setFontForText is given
                // the code string as the part to set in the medium font.
                val text = SpannableStringBuilder(msg)
                val highlightText = shipment.getCode()
                text.setFontForText("fonts/Montserrat-Medium.ttf", highlightText, binding.findViewById<TextView>(ViewIds.shipperInfo).context.assets)
                binding.findViewById<TextView>(ViewIds.shipperInfo).text = text
            }

            binding.findViewById<LinearLayout>(ViewIds.ratingLayout).visibility = View.GONE

        }

    }

}
