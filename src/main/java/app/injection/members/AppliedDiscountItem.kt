/*
 * Binds one AppliedDiscountCodeModel into its row and takes its identity from that model.
 */
package app.injection.members

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.format2
import app.model2.AppliedDiscountCodeModel
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * One applied discount code in the service-fee breakdown: the code and the amount it takes off.
 */
class AppliedDiscountItem(private val model: AppliedDiscountCodeModel) : BaseItem() {

    override fun bindView(
        view: View,
        adapterPosition: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // findViewById is used without a null check here and on the next line, so the layout must
        // hold both text views.
        view.findViewById<TextView>(R.id.discountCodeText).text = model.code
        // A missing value shows as a zero discount.
        view.findViewById<TextView>(R.id.discountValueText).text = "-" + (model.value ?: 0L).format2()
    }

    override fun getLayoutRes(): Int = R.layout.item_applied_discount

    /**
     * Two items are equal when their models are equal, so the adapter treats a re-created item for
     * the same model as the existing one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppliedDiscountItem) return false
        return model == other.model
    }

    /**
     * Hashes the model, to stay consistent with equals.
     */
    override fun hashCode(): Int = model.hashCode()
}
