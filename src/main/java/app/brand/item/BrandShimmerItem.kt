/*
 * Shows a placeholder row whose shimmer animation runs only while the row is bound. bindView
 * notifies the optional callback and starts the shimmer, and unbindViewHolder stops it before the
 * base class unbinds.
 */
package app.brand.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import base.BaseViewHolder
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible
import com.sylatra.consumer.R
import com.utilities.lib.widget.ShimmerConstraintLayout
import eu.davidea.flexibleadapter.FlexibleAdapter

class BrandShimmerItem(private val callback: ShimmerCallback? = null) : BaseItem() {

    override fun bindView(binding: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        // Called on every bind, so a row rebound after scrolling notifies the callback again.
        callback?.onBindShimmer()
        binding.findViewById<ShimmerConstraintLayout>(ViewIds.shimmerLayout).startShimmer()
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseViewHolder?, position: Int) {
        getItemView()?.findViewById<ShimmerConstraintLayout>(ViewIds.shimmerLayout)?.stopShimmer()
        super.unbindViewHolder(adapter, holder, position)
    }

    override fun getLayoutRes(): Int {
        return R.layout.brand_shimmer_item
    }

    interface ShimmerCallback {
        fun onBindShimmer()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        other as BrandShimmerItem
        // Items without a callback match each other here; with one, equality follows the
        // callback's own equals, and hashCode uses 0 for null to stay consistent.
        if (callback != other.callback) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }
}
