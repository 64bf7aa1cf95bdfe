/*
 * Renders one checkout row for a line item that failed an availability check, pairing the line
 * with its error. The status property turns the error code and availability into a display mode.
 * bindView fills the shared fields first, then shows either the status text or the quantity
 * comparison, depending on that mode. buildTitle supplies the product name, and the row total is
 * the unit price times the available quantity.
 */
package app.injection.members

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.ext.format2
import app.ext.formatLong
import app.ext.resolveInvoiceItemPrice
import app.model2.LineItemErrorModel
import app.model2.LineItemModel
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class CheckoutNotAvailableItem(
    private val error: LineItemErrorModel,
    private val data: LineItemModel
) : BaseItem() {

    // 2: not for sale, 3 and 4: out of stock, 1: show the available quantity
    val status by lazy {
        // The checks run in order, so an error code of 2 wins over zero availability. Error code 4
        // maps to 3, and any other code with availability 0 maps to 4. The value is computed once,
        // since both inputs are fixed for the item.
        when {
            error.errorCode == 2L -> 2
            error.errorCode == 4L -> 3
            error.availability == 0L -> 4
            else -> 1
        }
    }

    /**
     * Appends the variant name in parentheses only when the product has more than one variant. A
     * missing variant list counts as zero, so the bare product name is used.
     */
    private fun buildTitle() = when {
        data.productVariant?.product?.variants?.size ?: 0 > 1
        -> "${data.productVariant?.product?.name} (${data.productVariant?.name})"
        else
        -> data.productVariant?.product?.name
    }

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        val res = binding.resources
        // Total for what can still be delivered: a price of 1500 and availability of 3 give 4500,
        // and a missing price or availability makes it 0.
        val amount = (data.productVariant?.resolveInvoiceItemPrice() ?: 0L) * (error.availability ?: 0L)
        // Prefers the variant's first thumbnail and falls back to the product's. takeIf skips
        // empty lists, so get(0) is never called on them, and the URI is null when neither has a
        // thumbnail.
        val thumbImg =
            data.productVariant?.thumbnails?.takeIf {
                it.isNotEmpty()
            }?.get(0)?.file?.url
                ?: data.productVariant?.product?.thumbnails?.takeIf {
                    it.isNotEmpty()
                }?.get(0)?.file?.url

        binding.apply {
            // Hidden on the adapter's last row, with INVISIBLE keeping its space; with no adapter
            // the divider stays visible.
            findViewById<View>(ViewIds.divider).visibility =
                when {
                    adapter != null && position + 1 == adapter.itemCount -> View.INVISIBLE
                    else -> View.VISIBLE
                }
            findViewById<TextView>(ViewIds.packagingText).text = data.productVariant?.displayPackaging
            findViewById<TextView>(ViewIds.priceText).text =
                data.productVariant?.resolveInvoiceItemPrice().formatLong()
            findViewById<TextView>(ViewIds.productNameText).text = buildTitle()
            findViewById<TextView>(ViewIds.totalText).text = amount.format2()

            findViewById<ImageView>(ViewIds.productImage).setImageURI(thumbImg)
            // Every branch sets all six toggled views, so a reused row doesn't keep the visibility
            // from an earlier bind.
            when (status) {
                2 -> {
                    findViewById<TextView>(ViewIds.statusText).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.totalLabel).visibility = View.INVISIBLE
                    findViewById<TextView>(ViewIds.totalText).visibility = View.INVISIBLE
                    findViewById<TextView>(ViewIds.quantityText).visibility = View.INVISIBLE
                    findViewById<TextView>(ViewIds.availableQuantityText).visibility = View.INVISIBLE
                    findViewById<android.widget.ImageView>(ViewIds.quantityArrow).visibility = View.INVISIBLE

                    findViewById<TextView>(ViewIds.statusText).text =
                        res.getString(R.string.checkout_shedule_popup_not_sell_title)
                }
                3, 4 -> {
                    findViewById<TextView>(ViewIds.statusText).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.totalLabel).visibility = View.INVISIBLE
                    findViewById<TextView>(ViewIds.totalText).visibility = View.INVISIBLE
                    findViewById<TextView>(ViewIds.quantityText).visibility = View.INVISIBLE
                    findViewById<TextView>(ViewIds.availableQuantityText).visibility = View.INVISIBLE
                    findViewById<android.widget.ImageView>(ViewIds.quantityArrow).visibility = View.INVISIBLE

                    findViewById<TextView>(ViewIds.statusText).text =
                        res.getString(R.string.checkout_shedule_popup_out_of_stock)
                }
                else -> {
                    findViewById<TextView>(ViewIds.statusText).visibility = View.INVISIBLE
                    findViewById<TextView>(ViewIds.totalLabel).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.totalText).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.quantityText).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.availableQuantityText).visibility = View.VISIBLE
                    findViewById<android.widget.ImageView>(ViewIds.quantityArrow).visibility = View.VISIBLE

                    findViewById<TextView>(ViewIds.quantityText).text = "${data.quantity}"
                    findViewById<TextView>(ViewIds.availableQuantityText).text = "${error.availability}"
                }
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_checkout_not_available
}
