/*
 * Shows one brand's picture in the brand_block layout. Binding prefers the URL of the brand's
 * first logo; otherwise it hands setImageURI the first image's URL, which may be null.
 */
package app.board.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.query.GetUIBoardQuery

class BrandBlockItem(
    private val brand: GetUIBoardQuery.AsBrand?,
) : BaseItem() {

    override fun getLayoutRes(): Int
        = R.layout.brand_block

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // Safe calls make imageUrl null when the brand is null, when it has no logos, or when its
        // first logo has no file or URL.
        val imageUrl = brand?.logos?.firstOrNull()?.file?.url
        if (imageUrl != null) {
            binding.findViewById<ImageView>(ViewIds.brandImage)
                .setImageURI(imageUrl)
        } else {
            // Fallback passes the first image's file URL to setImageURI; null
            // here when the brand has no images.
            binding.findViewById<ImageView>(ViewIds.brandImage)
                .setImageURI(brand?.images?.firstOrNull()?.file?.url)
        }
    }
}
