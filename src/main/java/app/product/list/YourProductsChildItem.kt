/*
 * Renders one thumbnail cell in a horizontal row of products. bindView records whether the cell is
 * first or last within its adapter, and bindViews uses those flags to hide the leading space and
 * to show an overflow count on the last cell. onRefresh reruns bindViews on the held view without
 * a new position, so it reuses the flags from the most recent bindView.
 */
package app.product.list

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.home.items.ActionListener
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter

class YourProductsChildItem(
    private val productId: String?,
    private val imageUri: String?,
    private val totalCount: Long,
    private val visibleLimit: Long
) : BaseItem(), ActionListener {
    private var isFirst: Boolean = false
    private var isLast: Boolean = false

    @SuppressLint("SetTextI18n")
    private fun bindViews(view: View) {
        // The first cell has no leading gap; every other cell keeps the space that separates it
        // from its neighbour.
        view.findViewById<View>(ViewIds.startSpace).visibility =
            if (isFirst) View.GONE else View.VISIBLE
        view.findViewById<ImageView>(ViewIds.productImage).setImageURI(imageUri)

        // Only the last cell carries the count, and only when there are more products than cells
        // allowed; with totalCount 7 and visibleLimit 5 the label reads "+ 3".
        if (isLast && totalCount > visibleLimit) {
            view.findViewById<TextView>(ViewIds.moreCountText).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.moreCountText).text =
                "+ ${totalCount - visibleLimit + 1}"
        } else {
            view.findViewById<TextView>(ViewIds.moreCountText).visibility = View.GONE
        }
    }

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        isFirst = position == 0
        // Without an adapter the cell is never treated as last, so the count stays hidden.
        isLast = adapter?.let { position + 1 == it.itemCount } ?: false

        bindViews(binding)
    }

    override fun getLayoutRes(): Int = R.layout.your_products_child_item

    /**
     * Equality adds only imageUri to the superclass check; productId, totalCount and visibleLimit
     * take no part, and hashCode mixes the same field so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as YourProductsChildItem

        return imageUri == other.imageUri
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (imageUri?.hashCode() ?: 0)
        return result
    }

    override fun onRefresh() {
        // view.post delays the rebind until the view's message queue runs it, and nothing happens
        // when no view is held.
        getItemView()?.let { view ->
            view.post {
                bindViews(view)
            }
        }
    }
}
