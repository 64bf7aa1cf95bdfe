/*
 * Holds the latest checkout summary and coin amount and writes them into the header row. bind and
 * setCoinApplied redraw at once when a view is held. Otherwise bindView draws the stored values
 * when the row is bound later.
 */
package app.checkout.header

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.formatPriceWithUnit
import app.model2.CheckoutSummary
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.ui.widget.LinearLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The order summary above the payment methods: subtotal, service fee, discount, the coins applied
 * and what is left to pay. The layout manager keeps it aligned to the bottom of the list.
 * Missing amounts count as 0.
 */
class PaymentHeaderItem : BaseItem(), LinearLayoutManager.AlignableItem {

    /**
     * Null until the first bind, so a row bound before then shows only zeros and the coin amount.
     */
    private var total: CheckoutSummary? = null
    private var coinApplied: Long = 0L

    override val margin: Int = 0
    override val gravity: Int = Gravity.BOTTOM

    /**
     * Compares by reference, so the layout manager applies this gravity and margin only to the
     * view this item currently holds.
     */
    override fun accepts(view: View): Boolean = view === getItemView()

    fun bind(total: CheckoutSummary) {
        this.total = total
        getItemView()?.let(::showAmounts)
    }

    /**
     * Stored even when no view is held, so the next bindView shows it.
     */
    fun setCoinApplied(amount: Long) {
        coinApplied = amount
        getItemView()?.let(::showAmounts)
    }

    override fun getLayoutRes(): Int = R.layout.item_payment_header

    override fun bindView(
        view: View,
        adapterPosition: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) = showAmounts(view)

    private fun showAmounts(view: View) {
        val summary = total
        val context = view.context
        view.findViewById<TextView>(R.id.subTotalText)?.text =
            context.getString(R.string.checkout_summary_subtotal_text, (summary?.subTotalPrice() ?: 0L).formatPriceWithUnit(context))
        view.findViewById<TextView>(R.id.serviceFeeText)?.text =
            context.getString(R.string.checkout_summary_service_fee_text, (summary?.serviceFee() ?: 0L).formatPriceWithUnit(context))
        view.findViewById<TextView>(R.id.discountText)?.text =
            context.getString(R.string.checkout_summary_discount_text, (summary?.discount() ?: 0L).formatPriceWithUnit(context))
        view.findViewById<TextView>(R.id.coinText)?.text =
            context.getString(R.string.checkout_summary_coin_text, coinApplied.formatPriceWithUnit(context))
        // The amount left to pay is totalPrice minus coinApplied: a total of 50000 with 12000 in
        // coins shows 38000.
        view.findViewById<TextView>(R.id.totalText)?.text =
            context.getString(R.string.checkout_summary_total_text, ((summary?.totalPrice() ?: 0L) - coinApplied).formatPriceWithUnit(context))
    }

    /**
     * Identity equality: the adapter sees each header instance as its own item, whatever summary
     * it holds.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
