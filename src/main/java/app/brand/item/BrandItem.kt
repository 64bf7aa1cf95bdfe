/*
 * Binds one brand from the brand list query to a row. Equality and hash follow brandId alone, so
 * two items for the same brand count as one adapter entry even when their other fields differ.
 */
package app.brand.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.query.GetBrandListQuery
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * One brand of the browse-brand list: its first logo and its name; a click opens the brand by
 * [brandId].
 */
class BrandItem(private val brand: GetBrandListQuery.Brand) : BaseItem() {

    /**
     * Read from the wrapped brand on each access.
     */
    val brandId: String
        get() = brand.id

    override fun getLayoutRes(): Int = R.layout.brand_item

    override fun bindView(view: View, adapterPosition: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        view.findViewById<TextView>(ViewIds.brandName).text = brand.name
        // With no logos, firstOrNull yields null and the image view is given a null URI.
        view.findViewById<ImageView>(ViewIds.brandLogo).setImageURI(brand.logos.firstOrNull()?.file?.url)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrandItem) return false
        return brandId == other.brandId
    }

    override fun hashCode(): Int = brandId.hashCode()
}
