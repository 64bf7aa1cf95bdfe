/*
 * A footer item that asks for more data whenever it is bound, and that can optionally hide its
 * progress spinner.
 */
package app.board.item

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class LoadMoreItem(
  private val listener: OnLoadMoreListener? = null,
  private val hideProgress: Boolean? = null
) : BaseItem() {

  override fun getLayoutRes(): Int = R.layout.progress_temp_item

  override fun bindView(
    view: View, position: Int,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
    payloads: List<Any?>?
  ) {
    // Only true hides the spinner. Null or false leaves whatever visibility the layout gives it.
    if (hideProgress == true) {
      view.findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
    }
    // Fires on every bind, so the request repeats each time the footer is bound again.
    listener?.onLoadMore()
  }

  interface OnLoadMoreListener {

    fun onLoadMore()
  }

  /**
   * hideProgress is ignored, so items with the same listener compare equal whatever their spinner
   * setting.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as LoadMoreItem

    if (listener != other.listener) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // Hashes only the fields that equals compares, which keeps the two consistent.
    result = 31 * result + (listener?.hashCode() ?: 0)
    return result
  }

}
