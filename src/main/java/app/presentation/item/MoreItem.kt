/*
 * Shows a "more" button cell whose container height is matched, on each bind, to the measured view
 * of a neighbouring product item or grid item. A tap on the button is forwarded to a weakly held
 * listener.
 */
package app.presentation.item

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem as BindingItem
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

/**
 * Either block or both may be given; when both are, the bottom block is applied last and its
 * height wins.
 */
internal class MoreItem(private val topBlock: ProductItem? = null,
               private val bottomBlock: ProductGridItem? = null,
               private val splitIndex: Int? = null,
               callBack: MoreItemListener
) : BindingItem() {

    interface MoreItemListener {
        fun onMoreClick()
    }

    /**
     * Held weakly, so this item does not keep the listener alive; once it has been collected, a
     * tap does nothing.
     */
    private val listener = WeakReference(callBack)

    private fun onMoreClicked(view: View) {
        listener.get()?.onMoreClick()
    }

    override fun bindView(
        itemView: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        val holderView = getViewHolder()?.itemView ?: return
        // dp_14 is converted to pixels and truncated to Int, then used as the gap between two grid
        // rows.
        val separatorHeight = holderView.resources.getDimension(R.dimen.dp_14).toInt()
        topBlock?.apply {
            getItemView()?.also {
                val params = itemView.findViewById<LinearLayout>(ViewIds.moreContainer).layoutParams
                // A height of 0 means the neighbour has not been measured yet, so the container
                // keeps its size. Params are only reassigned on a change, avoiding a needless
                // layout pass.
                if (it.height != 0 && it.height != params.height) {
                    params.height = it.height
                    itemView.findViewById<LinearLayout>(ViewIds.moreContainer).layoutParams = params
                }
            }
        }
        bottomBlock?.apply {
            getItemView()?.also {
                val params = itemView.findViewById<LinearLayout>(ViewIds.moreContainer).layoutParams
                if (it.height != 0 && it.height != params.height) {
                    // An even split index spans two grid rows plus the gap between them
                    if (splitIndex == null || splitIndex % 2 != 0) {
                        params.height = it.height
                    } else {
                        // For example, a 300 px cell with a 42 px gap gives 300 * 2 + 42 = 642 px
                        // for an even split index, and 300 px for an odd or null one.
                        params.height = it.height * 2 + separatorHeight
                    }
                    itemView.findViewById<LinearLayout>(ViewIds.moreContainer).layoutParams = params
                }
            }
        }
        holderView.findViewById<ImageView>(ViewIds.moreButton).setOnClickListener { onMoreClicked(it) }
    }

    override fun getLayoutRes() = R.layout.item_more
}
