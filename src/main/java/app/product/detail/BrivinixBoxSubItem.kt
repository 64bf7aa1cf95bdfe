/*
 * Row showing one component of a box: an image, a title, a packaging subtitle and a quantity. The
 * two public constructors turn either a BrivinixBoxModel sub-item or a ProductComboModel into the
 * same four values. For combos, the companion helpers choose a thumbnail URL and build a label
 * from the product and sub-variant names. The private constructor only stores these values, and
 * bindView writes them into the layout's views each time the row is bound.
 */
package app.product.detail

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.sylatra.consumer.R.id as ViewIds
import app.model2.BrivinixBoxModel
import app.model2.ProductComboModel
import com.facebook.drawee.view.SimpleDraweeView
import com.sylatra.consumer.R

class BrivinixBoxSubItem private constructor(
    private val title: String?,
    private val subtitle: String?,
    private val quantity: Long?,
    private val imageUrl: String?,
) : BaseItem() {
    companion object {
        private fun pickImageUrl(images: List<BrivinixBoxModel.Image>): String? {
            // Uses the first image's file URL; an empty list gives null, as does a first image
            // without a file.
            return images.takeIf { it.isNotEmpty() }?.get(0)?.file?.url
        }

        private fun pickThumbnailUrl(
            productThumbnails: List<ProductComboModel.VariantThumbnail>?,
            variantThumbnails: List<ProductComboModel.Thumbnail>?,
        ): String? {
            // The second argument, which callers pass as the sub-variant's thumbnails, wins over
            // the first; an empty list counts as missing, so the fallback is used.
            return variantThumbnails?.takeIf { it.isNotEmpty() }?.get(0)?.file?.url
                ?: productThumbnails?.takeIf { it.isNotEmpty() }?.get(0)?.file?.url
        }

        private fun composeLabel(subVariant: ProductComboModel.SubVariant?): String? {
            // Example: product "Tea" and sub-variant "Green" give "Tea (Green)"; a product name
            // alone gives "Tea"; a sub-variant name alone gives "Green"; with neither, the trimmed
            // sub-variant name is returned as it is, which may be null or empty.
            var subVariantName = subVariant?.name?.trim()
            val productName = subVariant?.product?.name?.trim()
            if (!subVariantName.isNullOrEmpty() && !productName.isNullOrEmpty()) {
                subVariantName = productName + " (" + subVariantName + ")"
            } else if (!productName.isNullOrEmpty()) {
                subVariantName = productName
            }
            return subVariantName
        }
    }

    constructor(input: BrivinixBoxModel.BrivinixBoxSubItem) : this(
        input.name,
        input.displayPackaging,
        input.quantity,
        pickImageUrl(input.images),
    )

    constructor(input: ProductComboModel) : this(
        composeLabel(input.subVariant),
        input.subVariant?.displayPackaging,
        input.quantity,
        pickThumbnailUrl(input.subVariant?.product?.thumbnails, input.subVariant?.thumbnails),
    )

    @SuppressLint("SetTextI18n")
    override fun bindView(view: View) {
        view.findViewById<SimpleDraweeView>(ViewIds.image).setImageURI(imageUrl)
        view.findViewById<TextView>(ViewIds.name).text = title
        view.findViewById<TextView>(ViewIds.subtitle).text = subtitle
        // Prefixes the count with x, so a quantity of 3 shows as "x3".
        view.findViewById<TextView>(ViewIds.quantity).text = "x$quantity"
    }

    override fun getLayoutRes(): Int {
        return R.layout.brivinix_box_sub_item
    }
}
