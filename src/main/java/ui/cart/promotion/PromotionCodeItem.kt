/*
 * Binds one discount code row: the code text, a discount value formatted by the campaign's unit,
 * an expiry line, and an info icon. Everything is derived from discountCodeModel at bind time, so
 * the row reflects whatever model it was built with. When the campaign has a non-empty
 * discountInfo, the icon is shown and opens that URL in a web page. Otherwise the icon is hidden
 * and its click listener cleared. Because rows are recycled, every view is written on each bind
 * rather than only when values exist.
 */
package ui.cart.promotion

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.WebFragment
import app.ext.hide
import app.ext.reformatDate
import app.ext.show
import app.model2.DiscountCode
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import com.sylatra.consumer.R
import com.sylatra.data.type.DiscountUnit
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.widget.TextView
import android.widget.ImageView

class PromotionCodeItem(
    val discountCodeModel: DiscountCode
) : BaseFlexibleItem() {

    override fun getLayoutRes(): Int {
        return R.layout.item_promotion_code
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        val view = holder?.itemView ?: return

        val context = view.context

        val code = discountCodeModel.value
        val campaign = discountCodeModel.campaign
        // Null when there is no campaign or no end time.
        val dateStr = campaign?.endTime?.let { it.reformatDate() }
        val dateStr2 = context.getString(R.string.cart_promotion_expire_date_text) + ": "+ dateStr
        // The unit picks the format: value 50 with AMOUNT shows "- 50", with PERCENT "- 50%"; no
        // campaign or any other unit yields null, which clears the text.
        val valueStr = when (campaign?.discountUnit) {
            DiscountUnit.AMOUNT -> "- $code"
            DiscountUnit.PERCENT -> "- $code%"
            else -> null
        }
        val infoUrl = campaign?.discountInfo

        // The label shows the model's code while the value line above uses its value field.
        view.findViewById<TextView>(R.id.promotion_code_text).text = discountCodeModel.code
        view.findViewById<TextView>(R.id.promotion_code_value).text = valueStr
        view.findViewById<TextView>(R.id.promotion_code_expire_date).text = dateStr2

        // Both branches set the icon's visibility and listener so a recycled view never keeps a
        // previous row's icon or link.
        if (!infoUrl.isNullOrEmpty()) {
            view.findViewById<ImageView>(R.id.imageIconInfo).setOnClickListener {
                showInfoDialog(infoUrl, it)
            }
            view.findViewById<ImageView>(R.id.imageIconInfo).show()
        } else {
            view.findViewById<ImageView>(R.id.imageIconInfo).hide()
            view.findViewById<ImageView>(R.id.imageIconInfo).setOnClickListener(null)
        }
    }

    private fun showInfoDialog(url: String, view: View) {
        // Uses the clicked view's context to open the campaign's info URL through WebFragment.
        WebFragment.openWebWithTitle(view.context, null, url, null)
    }
}
