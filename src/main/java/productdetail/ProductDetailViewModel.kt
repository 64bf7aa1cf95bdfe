/*
 * Holds the input of the product detail screen and turns it into product items, one per position.
 * updateInput stores the lists of a new input, clears the item cache and publishes the input, but
 * only when the input differs from the current value. getItemAt reads the lists at a position,
 * reuses or creates an item, refreshes its image and sku, and caches it. Results are not held here
 * but read from the screen view model passed in.
 */
package productdetail

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.base.BaseActivity
import app.data.model.ProductGroupInfo
import app.ext.reportError
import app.productdetail.ProductDetailFragment
import app.productdetail.ProductDetailFragment.ProductInfo
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import app.model2.ProductModel
import app.model2.ProductSmallModel

class ProductDetailViewModel(private val baseViewModel: BaseActivity.ScreenViewModel): ViewModel() , ProductDetailActivity.InputViewModel, ProductDetailFragment.ResultSource {

    private var selectedIndex: Int? = null
    private var selectedProductId: String? = null
    private var productIds: List<String>? = null
    private var variantIds: List<String>? = null
    private var variantNames: List<String>? = null
    private var options: List<ProductGroupInfo.ProductGroupType>? = null

    override val inputLiveData by lazy { MutableLiveData<ProductDetailActivity.Input>() }
    override fun getResultLiveData() = baseViewModel.getProductResult()

    /**
     * Caches items by position so later setters on an item survive rebinding; entries are dropped
     * when the input changes, and refreshed on each lookup.
     */
    private val itemCache: SparseArray<ProductInfo> by lazy { SparseArray<ProductInfo>() }

    /**
     * Null lists yield null values, but a position beyond a non-null list throws. Only the item at
     * selectedIndex gets selectedProductId as its image, and every other item gets null. For
     * example, with selectedIndex 2 only position 2 gets the block id. New items receive the
     * variant id in the slot named nameValue and the input's enabled flag as favorite.
     */
    override fun getItemAt(position: Int): ProductInfo {
        val input = inputLiveData.value
        val isSchedulingDetail = input?.enabled ?: false
        val productId = productIds?.get(position)
        val variantName = variantNames?.get(position)
        val type = options?.get(position)
        // A missing product id still yields an item under a placeholder id; the mismatch is reported below.
        val item = itemCache.get(position) ?: ProductItemState(selectedProductId, productId ?: "fake", variantName, type, variantIds?.get(position), isSchedulingDetail)
        item.setImage(if (selectedIndex != null && position == selectedIndex) selectedProductId else null)
        item.setSku(variantName)

        if (productId == null) {
            reportError(RuntimeException("productIds = ${productIds?.joinToString()}, variantIds = ${variantIds?.joinToString()}, position = $position, isBundleSchedulingDetail = $isSchedulingDetail"))
        }

        itemCache.put(position, item)
        return item
    }

    /**
     * An equal input is ignored, so repeated calls with the same data keep the cached items.
     * Otherwise recommendIds become the variant names and details become the options before the
     * cache is cleared. setValue must be called on the main thread.
     */
    override fun updateInput(input: ProductDetailActivity.Input) {
        if (inputLiveData.value != input) {
            selectedIndex = input.index
            selectedProductId = input.blockId
            productIds = input.productIds
            variantIds = input.variantIds
            variantNames = input.recommendIds
            options = input.details
            itemCache.clear()
            inputLiveData.setValue(input)
        }
    }

    /**
     * Mutable state for one position. getBrandName returns the value given to setImage, getImage
     * the default variant, getSku the product id, getSlug the value from setSku, and getName the
     * value from setBrand.
     */
    private class ProductItemState(
            private var imageUrl: String?,
            private val productId: String,
            private var slugValue: String?,
            private val group: ProductGroupInfo.ProductGroupType?,
            private var nameValue: String?,
            private val favorite: Boolean) : ProductInfo {

        private var defaultVariant: ProductModel? = null
        private var variantItems: List<ProductSmallModel>? = null
        private var variantListItems: List<ProductSmallModel>? = null
        override var productsCategory: List<ProductSmallModel>? = null

        override fun setSku(value: String?) {
            slugValue = value
        }

        override fun setBrand(value: String?) {
            nameValue = value
        }

        override fun setVariants(list: List<ProductSmallModel>?) {
            variantItems = list
        }

        /**
         * Fixed when the item is created, so it only changes after updateInput clears the cache.
         */
        override fun isFavorite() = favorite

        override fun setImage(value: String?) {
            imageUrl = value
        }

        override fun getImage() = defaultVariant

        override fun getVariants() = variantItems

        override fun setDefaultVariant(product: ProductModel?) {
            defaultVariant = product
        }

        override fun setVariantList(list: List<ProductSmallModel>?) {
            variantListItems = list
        }

        override fun getBrandName() = imageUrl

        override fun getVariantList() = variantListItems

        override fun getSlug() = slugValue

        override fun getSku() = productId

        override fun getName() = nameValue

    }
}
