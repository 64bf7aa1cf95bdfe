/*
 * Builds the checkout fee summary row: amount, tax, and a total reduced by the applied discount
 * codes, with a nested list of those codes. The discount items, their adapter and their summed
 * value are built lazily once per instance, so each bind reuses the same adapter. createViewHolder
 * styles the two title labels once per view holder, while bindView fills in the figures and
 * decides whether the discount list shows.
 */
package app.injection.members

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.ext.format2
import app.ext.setColorSpanForText
import app.ext.setFontForText
import app.model2.AppliedDiscountCodeModel
import base.BaseItem
import base.BaseViewHolder
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ServiceFeeWarningItem(
    private val amount: Long,
    private val tax: Long,
    items: List<AppliedDiscountCodeModel>?
) : BaseItem() {
    /**
     * Wraps each discount code in its own row item; the result is null when no list was given.
     */
    private val items by lazy {
        items?.map { AppliedDiscountItem(it) }
    }

    private val innerAdapter by lazy {
        FlexibleAdapter(this.items)
    }

    /**
     * Reads the constructor list; each value is truncated to Int, and a null value adds 0.
     */
    private val totalQuantity by lazy {
        items?.sumBy { it.value?.toInt() ?: 0 } ?: 0
    }

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        val res = binding.resources
        val context = binding.context
        binding.apply {

            findViewById<TextView>(ViewIds.taxText).text =
                res.getString(R.string.value_text_format, tax.format2())
            findViewById<TextView>(ViewIds.amountText).text =
                res.getString(R.string.value_text_format, amount.format2())
            // For example, an amount of 100000, tax of 10000 and discounts totalling 20000 show
            // 90000.
            findViewById<TextView>(ViewIds.totalText).text = (amount + tax - totalQuantity).format2()
            // Scrolls the enclosing RecyclerView to this row's position as of this bind; nothing
            // happens if the parent is some other view.
            findViewById<TextView>(ViewIds.scrollButton).setOnClickListener {
                (binding.parent as? RecyclerView)?.scrollToPosition(position)
            }

            if (items?.isNotEmpty() == true) {
                val checkboxGroup = findViewById<Group>(ViewIds.detailGroup)
                // The list copies the detail group's current visibility; this method never changes
                // the group itself.
                when (checkboxGroup.visibility) {
                    View.VISIBLE -> {
                        findViewById<RecyclerView>(ViewIds.discountList).visibility = View.VISIBLE
                    }
                    else -> {
                        findViewById<RecyclerView>(ViewIds.discountList).visibility = View.GONE
                    }
                }
                findViewById<RecyclerView>(ViewIds.discountList).layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                findViewById<RecyclerView>(ViewIds.discountList).adapter = innerAdapter
            } else {
                // With a null or empty discount list, the nested list is removed from the layout.
                findViewById<RecyclerView>(ViewIds.discountList).visibility = View.GONE
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BaseViewHolder {
        // The title spans don't depend on item data, so they are applied once here rather than on
        // every bind.
        val holder = super.createViewHolder(view, adapter)
        val binding = holder.contentView
        binding?.apply {
            val res = resources
            val context = context
            val assets = context.assets

            val topLbl =
                SpannableStringBuilder(res.getString(R.string.checkout_schedule_top_title_label))
            val topHighlightWords =
                res.getString(R.string.checkout_schedule_top_title_highlight_label)
            // The highlight words get the green color and the SemiBold font from the app assets;
            // the bottom label below gets the same styling.
            topLbl.setColorSpanForText(ContextCompat.getColor(context, R.color.green), topHighlightWords)
            topLbl.setFontForText("fonts/Montserrat-SemiBold.ttf", topHighlightWords, assets)

            val bottomLbl =
                SpannableStringBuilder(res.getString(R.string.checkout_schedule_bottom_title_label))
            val bottomHighlightWords =
                res.getString(R.string.checkout_schedule_bottom_title_highlight_label)
            bottomLbl.setColorSpanForText(ContextCompat.getColor(context, R.color.green), bottomHighlightWords)
            bottomLbl.setFontForText("fonts/Montserrat-SemiBold.ttf", bottomHighlightWords, assets)

            findViewById<TextView>(ViewIds.topTitleText).text = topLbl
            findViewById<TextView>(ViewIds.bottomTitleText).text = bottomLbl
        }
        return holder
    }

    override fun getLayoutRes() = R.layout.item_service_fee_warning
}
