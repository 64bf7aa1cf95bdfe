/*
 * A list item for a bottom sheet that shows one string resource in the titleText view of the
 * bottom_sheet_title layout. Equality and the hash add titleRes to the base item's own checks, so
 * two titles match only when their base parts match and they use the same resource. The hash mixes
 * titleRes in with the usual factor of 31.
 */
package profile.item

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible

internal class BottomSheetTitle(
  @StringRes private val titleRes: Int
) : BaseItem() {

  override fun bindView(
    binding: View,
    position: Int,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
    payloads: List<Any?>?
  ) {
    binding.findViewById<TextView>(ViewIds.titleText)
      .setText(titleRes)
  }

  override fun getLayoutRes(): Int = R.layout.bottom_sheet_title

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as BottomSheetTitle

    if (titleRes != other.titleRes) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + titleRes
    return result
  }

} // End of class BottomSheetTitle
