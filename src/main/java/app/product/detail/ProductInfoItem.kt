/*
 * Product detail row showing the brand logo, brand name and one info line for the current variant.
 * The logo and its container hide when the brand has no logos, and the brand name hides for box
 * variants or when there is no brand. Box variants show servings; all others show the product
 * origin. Tapping the logo or the name sends OpenBrand with the brand id to the trigger live data,
 * and setVariant rebinds only when the variant changes.
 */
package app.product.detail

import android.view.View
import app.ext.mapProductType
import app.model.product.StockQuantityInfo.ItemKind as ProductType
import app.model2.ProductModel
import app.trigger.TriggerLiveData
import app.trigger2.OpenBrand
import com.sylatra.consumer.R
import android.widget.TextView

class ProductInfoItem(
    private val product: ProductModel,
    private val listener: TriggerLiveData,
    private var variant: ProductModel.ProductVariant
) : BaseItem() {

    override fun bindView(itemView: View) {
        val brandModel = product.brand
        val brandLogos = brandModel?.logos

        if (brandLogos.isNullOrEmpty()) {
            itemView.brandLogo.visibility = View.GONE
            itemView.brandContainer.visibility = View.GONE
        } else {
            itemView.brandLogo.apply {
                itemView.brandContainer.visibility = View.VISIBLE
                itemView.brandLogo.visibility = View.VISIBLE
                // Only the first logo is shown.
                setImageURI(brandLogos[0].file?.url)
            }
        }

        // Both the label and the name depend on the brand and on the mapped variant type.
        if (brandModel != null && variant.mapProductType() != ProductType.BrivinixBox) {
            itemView.brandLabel.visibility = View.VISIBLE
            itemView.brandName.visibility = View.VISIBLE
            itemView.brandName.text = brandModel.name
        } else {
            itemView.brandLabel.visibility = View.GONE
            itemView.brandName.visibility = View.GONE
        }

        if (variant.mapProductType() == ProductType.BrivinixBox) {
            itemView.infoTitle.setText(R.string.product_serving_info_text)
            itemView.infoText.text = variant.fragments.brivinixBoxModel.servings
        } else {
            itemView.infoTitle.setText(R.string.detail_origin_text)
            itemView.infoText.text = product.origin
        }

        itemView.brandLogo.setOnClickListener { onBrandClick() }
        itemView.brandName.setOnClickListener { onOriginClick() }
    }

    private fun onBrandClick() {
        // Nothing is sent when the product has no brand or the brand has no id.
        product.brand?.id?.also { listener.resolve(OpenBrand(it)) }
    }

    private fun onOriginClick() {
        product.brand?.id?.also { listener.resolve(OpenBrand(it)) }
    }

    fun getVariant(): ProductModel.ProductVariant = variant

    fun setVariant(value: ProductModel.ProductVariant) {
        // Compared with equals, so an equal variant object causes no rebind.
        if (value != variant) {
            variant = value
            rebind()
        }
    }

    override fun getLayoutRes(): Int = R.layout.product_detail_info_recycler_view_item
}

private val View.brandLogo get() = findViewById<com.sylatra.widgets.ImageView>(R.id.brandLogo)
private val View.brandContainer get() = findViewById<View>(R.id.brandContainer)
private val View.brandLabel get() = findViewById<TextView>(R.id.brandLabel)
private val View.brandName get() = findViewById<TextView>(R.id.brandName)
private val View.infoTitle get() = findViewById<TextView>(R.id.infoTitle)
private val View.infoText get() = findViewById<TextView>(R.id.infoText)
