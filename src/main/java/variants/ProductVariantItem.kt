/*
 * Binds one product variant into the variant cell layout. bindView applies the optional fixed
 * width, writes the variant's name into the label with a face chosen by the selection flag, and
 * copies that flag onto the view's selected state. Setting isSelected rebinds, so the face and the
 * state follow later selection changes.
 */
package variants

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import app.ext.setFontForText
import app.model2.ProductModel
import app.product.detail.BaseItem
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds

/**
 * One variant cell in the product detail variant list. A null width keeps the layout's own width;
 * the selection is drawn with the semibold face, like the article variant cells.
 */
class ProductVariantItem(
    val variant: ProductModel.ProductVariant,
    private val width: Int?,
) : BaseItem() {

    var isSelected: Boolean = false
        set(value) {
            // Rebinds only on a change, and only while a view is bound to this item.
            if (field != value) {
                field = value
                rebind()
            }
        }

    override fun getLayoutRes(): Int = R.layout.item_variant

    override fun bindView(view: View) {
        width?.let { width ->
            with(view.layoutParams) {
                // Writes the width only when the params exist and differ, and assigns them back to
                // the view so a new layout pass applies the change.
                if (this != null && this.width != width) {
                    this.width = width
                    view.layoutParams = this
                }
            }
        }
        // A null name binds as empty text rather than failing.
        val name = variant.name ?: ""
        val ssb = SpannableStringBuilder(name)
        if (isSelected) {
            ssb.setFontForText("fonts/Montserrat-SemiBold.ttf", name, view.resources.assets)
        } else {
            ssb.setFontForText("fonts/Montserrat-Light.ttf", name, view.resources.assets)
        }
        // Copies the flag onto the view so state-based drawables in the layout can follow it too.
        view.isSelected = isSelected
        view.findViewById<TextView>(ViewIds.variantLabel).text = ssb
    }
}
