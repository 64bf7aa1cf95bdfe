/*
 * List row for an applied discount code that shows the code and its formatted value, hides the
 * icon and adds top padding.
 */
package app.injection.members

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.model2.AppliedDiscountCodeModel

class PromotionItem(private val promotion: AppliedDiscountCodeModel) : BaseItem() {

    override fun bindView(binding: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {

        val context: Context = binding.context
        // Converted with toLong; a null value is shown as 0 through promo_text_format.
        val promotionValue: Long = promotion.value?.toLong() ?: 0
        val offsetsDp: Int = context.resources.getDimension(R.dimen.dp_10).toInt()
        binding.findViewById<ImageView>(ViewIds.imageIcon).visibility = View.GONE
        binding.findViewById<TextView>(ViewIds.textCode).text = promotion.code
        binding.findViewById<TextView>(ViewIds.textValue).text = context.getString(R.string.promo_text_format, promotionValue)
        // Sets only the top padding, from the dp_10 dimension in pixels, and sets the other sides
        // to 0.
        binding.setPadding(0, offsetsDp, 0, 0)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_cart_pay_promotion
    }
}
