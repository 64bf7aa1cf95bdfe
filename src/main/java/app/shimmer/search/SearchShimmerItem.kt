/*
 * Defines a placeholder row for search results that runs a shimmer animation while bound and
 * reports each bind to an optional callback. The layout is adjusted once, when the view holder is
 * created. Unbinding stops the animation before the base class unbinds the holder.
 */
package app.shimmer.search

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import com.utilities.lib.widget.ShimmerConstraintLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import base.BaseViewHolder
import java.lang.ref.WeakReference

class SearchShimmerItem(callback: ShimmerCallback?) : BaseItem() {
    /**
     * Held weakly, so the item does not keep the callback alive; once the callback is collected,
     * binds skip the notification.
     */
    private val listener = WeakReference(callback)

    interface ShimmerCallback {
        fun onShimmerDone()
    }

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        binding.findViewById<ShimmerConstraintLayout>(ViewIds.shimmerLayout).startShimmer()
        // Fires on every bind, not only the first, and also when the callback was null from the
        // start it is skipped.
        listener.get()?.onShimmerDone()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BaseViewHolder {
        val holder = super.createViewHolder(view, adapter)
        // Clear one constraint on each placeholder block and the item's top margin
        holder.itemView?.let { item ->
            var layoutParams = item.findViewById<View>(ViewIds.primaryBlock).layoutParams as ConstraintLayout.LayoutParams
            // -1 is ConstraintLayout's unset value, so this drops the primary block's
            // right-to-left constraint.
            layoutParams.rightToLeft = -1
            // Reassigning the params is what makes the view apply the edited constraint.
            item.findViewById<View>(ViewIds.primaryBlock).layoutParams = layoutParams

            layoutParams = item.findViewById<View>(ViewIds.secondaryBlock).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftToRight = -1
            item.findViewById<View>(ViewIds.secondaryBlock).layoutParams = layoutParams

            val mlp = item.layoutParams as ViewGroup.MarginLayoutParams
            // A margin has no unset marker, so -1 is applied as a literal one-pixel negative top
            // margin.
            mlp.topMargin = -1
            item.layoutParams = mlp
        }
        return holder
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseViewHolder?,
        position: Int
    ) {
        // Stopped before super.unbindViewHolder so the animation does not keep running on a
        // recycled view.
        getItemView()?.findViewById<ShimmerConstraintLayout?>(ViewIds.shimmerLayout)?.stopShimmer()
        super.unbindViewHolder(adapter, holder, position)
    }

    override fun getLayoutRes() = R.layout.fragment_search_final_shimmer
}
