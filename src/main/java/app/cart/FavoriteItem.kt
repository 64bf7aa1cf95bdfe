/*
 * Holds one favorited product variant, with its price, display and stock fields exposed to Gson,
 * and a weakly held change listener. The companion's factory functions build an item from several
 * product model shapes. Each one applies the same availability check to decide between in stock
 * and out of stock. Later, updateFrom and refreshStockStatus merge fresh data into an existing
 * item and call the listener. Stock is kept as a string and parsed back into StockState on every
 * read, so equality, hashing and change checks all compare the parsed state. Once isNotified is
 * set, refreshStockStatus stops reporting further stock changes.
 */
package app.cart

import com.sylatra.data.type.AssetType
import com.sylatra.data.type.ProductType
import com.sylatra.data.type.StockStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.brivinix.detailTitle
import app.brivinix.category
import app.brivinix.title
import app.brivinix.labelWithCount
import app.brivinix.mainTitle
import app.brivinix.titleOrFallback
import app.brivinix.titleWithCount
import app.model2.ArticleProductModel
import app.model2.ArticleVariant
import app.model2.ProductCellModel
import app.model2.ProductModel
import app.model2.ProductSmallModel
import app.model2.RecommendProduct
import app.query.GetStockInfosQuery
import java.lang.ref.WeakReference

class FavoriteItem(
    @Expose
    @SerializedName("productId")
    val productId: String,
    @Expose
    @SerializedName("variantId")
    val variantId: String,
    @Expose
    @SerializedName("recommendId")
    val recommendId: String?,
    @SerializedName("actualPrice")
    @Expose
    var actualPrice: Long?,
    @Expose
    @SerializedName("originPrice")
    var originPrice: Long?,
    @Expose
    @SerializedName("name")
    var name: String?,
    @Expose
    @SerializedName("packageName")
    var packageName: String?,
    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String?,
    @Expose
    @SerializedName("saleTag")
    var saleTag: FavoriteTagItem?,
    @Expose
    @SerializedName("isPublished")
    var isPublished: Boolean?,
    @Expose
    @SerializedName("stockStatus")
    private var stockStatus: String?,
    @Expose
    @SerializedName("time")
    var time: Long? = null,
    @Expose
    @SerializedName("productType")
    var productType: ProductType?
) {
    /**
     * Set to true when refreshStockStatus reports a stock change, or when updateFrom sees the
     * state go from out of stock to in stock. Nothing in this class sets it back to false.
     */
    @Expose
    @SerializedName("isNotified")
    var isNotified = false
        private set

    /**
     * Serialized with the item, and written only through setRegisteredWithServer.
     */
    @Expose
    @SerializedName("isRegisterWithServer")
    private var isRegisterWithServer = false

    /**
     * Because the field is transient, Gson leaves it out. The weak reference stops the item from
     * keeping the callback alive; once the callback is collected, listener reads null and the
     * invoke calls are skipped.
     */
    @Transient private var listenerRef: WeakReference<(FavoriteItem) -> Unit>? = null

    var listener: ((FavoriteItem) -> Unit)?
        get() = listenerRef?.get()
        set(value) {
            // Assigning null clears the reference itself, rather than wrapping null in a
            // WeakReference.
            listenerRef = if (value != null) WeakReference(value) else null
        }

    /**
     * Parsed from the stored string on each read. A null or unrecognised string gives null, and
     * null counts as different from either real state in the checks below.
     */
    val currentStockState: StockState?
        get() = try {
            stockStateOf(stockStatus)
        } catch (e: Exception) {
            null
        }

    /**
     * Derives the new state with the same rule the factories use, and returns true only when the
     * state changed and no change has been reported yet. For example, with "OutOfStock" stored and
     * the variant now available with quantity 3, the new state is InStock. The method then sets
     * the flag, stores "InStock", calls the listener and returns true. A later call that flips the
     * state back returns false.
     */
    fun refreshStockStatus(productVariant: GetStockInfosQuery.AsProductVariant): Boolean {
        val stockInfo = productVariant.productStockInfo.fragments.productStockInfo
        val newStockState =
            if (productVariant.product?.available == true && productVariant.available == true && stockInfo.availableStock == true && stockInfo.stockStatus == StockStatus.IN_STOCK && (stockInfo.availableQuantity
                    ?: 0) > 0
            ) StockState.InStock else StockState.OutOfStock

        // Only the first stock change is reported to the listener.
        if (currentStockState != newStockState && !isNotified) {
            // The flag is set before the listener runs, so a listener that calls back into
            // refreshStockStatus gets false.
            isNotified = true
            setStockState(newStockState)
            listener?.invoke(this)
            return true
        }
        return false
    }

    fun setRegisteredWithServer(isRegster: Boolean) {
        isRegisterWithServer = isRegster
    }

    /**
     * Matches the enum's value strings. setStockState writes through toString, which returns
     * value, so anything stored this way parses back to the same state.
     */
    private fun stockStateOf(value: String?): StockState? {
        return when (value) {
            StockState.InStock.value -> StockState.InStock
            StockState.OutOfStock.value -> StockState.OutOfStock
            else -> null
        }
    }

    fun setStockState(stockState: StockState?) {
        // Passing null stores null, after which currentStockState also reads null.
        stockStatus = stockState?.toString()
    }

    /**
     * Matches on either the product id or the variant id, then builds a candidate with
     * createFromModel and compares it using equals. It returns false when there is no match, when
     * the model has no product, or when nothing compared by equals has changed. On a change it
     * copies the display fields and stock, calls the listener and returns true. productId,
     * variantId and recommendId are never copied. So on a product-id-only match, the copied fields
     * come from the model's variant while the ids keep their old values.
     */
    fun updateFrom(callbackHolder: CallbackHolder, item: ProductCellModel): Boolean {
        return if (item.product?.id == productId || item.id == variantId) {
            val newItem = createFromModel(callbackHolder, item)
            if (newItem != null && newItem != this) {
                // A transition back into stock sets isNotified, so a later refreshStockStatus will
                // not report it again. The listener below is still called for this update.
                if (newItem.currentStockState == StockState.InStock && currentStockState == StockState.OutOfStock) {
                    isNotified = true
                }
                actualPrice = newItem.actualPrice
                originPrice = newItem.originPrice
                name = newItem.name
                packageName = newItem.packageName
                imageUrl = newItem.imageUrl
                saleTag = newItem.saleTag
                isPublished = newItem.isPublished
                setStockState(newItem.currentStockState)
                listener?.invoke(this)
                return true
            }
            false
        } else {
            false
        }
    }

    // Time and product type are not part of equality; stock is compared by its parsed state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FavoriteItem

        if (productId != other.productId) return false
        if (variantId != other.variantId) return false
        if (recommendId != other.recommendId) return false
        if (actualPrice != other.actualPrice) return false
        if (originPrice != other.originPrice) return false
        if (name != other.name) return false
        if (packageName != other.packageName) return false
        if (imageUrl != other.imageUrl) return false
        if (saleTag != other.saleTag) return false
        if (isPublished != other.isPublished) return false
        return currentStockState == other.currentStockState
    }

    /**
     * Combines exactly the fields that equals compares, including the parsed stock state, so equal
     * items produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + variantId.hashCode()
        result = 31 * result + (recommendId?.hashCode() ?: 0)
        result = 31 * result + (actualPrice?.hashCode() ?: 0)
        result = 31 * result + (originPrice?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (saleTag?.hashCode() ?: 0)
        result = 31 * result + (isPublished?.hashCode() ?: 0)
        result = 31 * result + (currentStockState?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints only the ids and the name, leaving out price and stock.
     */
    override fun toString(): String {
        return "FavoriteItem(productId='$productId', variantId='$variantId', recommendId='$recommendId', name=$name)"
    }

    /**
     * Supplies the listener that factory-built items receive. createFromSearch, createFromBundle
     * and createFromProduct accept a null holder, and in that case the item gets no listener.
     */
    interface CallbackHolder {
        val listener: ((FavoriteItem) -> Unit)?
    }

    /**
     * These value strings are what stockStatus stores and serializes. Renaming one would stop
     * previously stored items from parsing back into a state.
     */
    enum class StockState(val value: String) {
        InStock("InStock"), OutOfStock("OutOfStock");

        override fun toString(): String = value
    }

    /**
     * The companion is named Factory, and the factory property returns the companion itself.
     */
    companion object Factory {
        /** Callers name the factory in lower case: FavoriteItem.factory.createFromBundle(...). */
        val factory: Factory get() = this

        fun createFromSearch(
            callbackHolder: CallbackHolder?,
            product: ArticleProductModel,
            item: ArticleVariant
        ): FavoriteItem? {
            val stockInfo = item.productStockInfo.fragments.productStockInfo
            val stockState =
                if (product.available == true && item.available == true && stockInfo.availableStock == true && stockInfo.stockStatus == StockStatus.IN_STOCK && (stockInfo.availableQuantity
                        ?: 0) > 0
                ) StockState.InStock else StockState.OutOfStock

            // isPublished needs both the product and the variant to be available. The stock state
            // also requires positive in-stock quantity.
            return FavoriteItem(
                productId = product.id,
                variantId = item.productId,
                recommendId = product.recommendId,
                actualPrice = item.displayActualPrice,
                originPrice = item.originPrice,
                name = product.labelWithCount(item),
                packageName = item.displayPackaging,
                imageUrl = item.title() ?: product.titleOrFallback(),
                saleTag = FavoriteTagItem.fromProductVariant(product, item),
                isPublished = product.available == true && item.available == true,
                stockStatus = stockState.toString(),
                productType = item.product?.productType
            ).also {
                it.listener = callbackHolder?.listener
            }
        }

        fun createFromModel(
            callbackHolder: CallbackHolder,
            item: ProductCellModel
        ): FavoriteItem? {
            // A model without a product yields null, so no item is ever built without a product
            // id.
            val product = item.product ?: return null

            val stockInfo = item.productStockInfo.fragments().productStockInfoModel()
            val stockState =
                if (product.available == true && item.available == true && stockInfo.availableStock == true && stockInfo.stockStatus == StockStatus.IN_STOCK && (stockInfo.availableQuantity
                        ?: 0) > 0
                ) StockState.InStock else StockState.OutOfStock

            // The variant name is appended only when the product has more than one variant. For
            // example, product "Tea" with two variants and an item named "Large" gives "Tea
            // (Large)"; with a single variant the name is just "Tea".
            val recName =
                if (product.variants.size > 1) "${product.name} (${item.name})" else product.name

            return FavoriteItem(
                productId = product.id,
                variantId = item.id,
                recommendId = product.recommendId,
                actualPrice = item.displayActualPrice,
                originPrice = item.originPrice,
                name = recName,
                packageName = item.displayPackaging,
                imageUrl = item.mainTitle(),
                saleTag = FavoriteTagItem.fromProductItem(product, item),
                isPublished = product.available == true && item.available == true,
                stockStatus = stockState.toString(),
                productType = item.product?.productType
            ).also {
                it.listener = callbackHolder.listener
            }
        }

        fun createFromRecommend(
            callbackHolder: CallbackHolder,
            item: RecommendProduct?
        ): FavoriteItem? {
            if (item == null) return null

            val productVariant = item.defaultVariant
            val stockInfo = productVariant.productStockInfo.fragments.productStockInfoModel
            // Only the first thumbnail is used, and only when its asset type is IMAGE. A null
            // list, an empty list, a null first entry or any other asset type leaves imageUrl
            // null.
            val imageUrl = item.thumbnails?.let {
                if (it.isNotEmpty()) {
                    val asset = it[0]?.fragments?.assetModel

                    if (asset?.assetType == AssetType.IMAGE) {
                        asset.file?.url
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            val stockState =
                if (item.available == true && productVariant.available == true && stockInfo.availableStock == true && stockInfo.stockStatus == StockStatus.IN_STOCK && (stockInfo.availableQuantity
                        ?: 0) > 0
                ) StockState.InStock else StockState.OutOfStock

            // The product type is read from the default variant's product, not from the
            // recommended item itself.
            val productType = productVariant.product?.productType

            return FavoriteItem(
                productId = item.id,
                variantId = productVariant.id,
                recommendId = item.recommendId,
                isPublished = item.available == true && productVariant.available == true,
                actualPrice = productVariant.actualPrice,
                originPrice = productVariant.originPrice,
                name = item.name,
                packageName = productVariant.displayPackaging,
                imageUrl = imageUrl,
                saleTag = FavoriteTagItem.fromCartItem(item),
                stockStatus = stockState.toString(),
                productType = productType
            ).also {
                it.listener = callbackHolder.listener
            }
        }

        /**
         * Always returns an item. productType here comes from the product model, whereas most
         * other factories read it from the variant's product.
         */
        fun createFromBundle(
            callbackHolder: CallbackHolder?,
            product: ProductSmallModel,
            item: ProductSmallModel.DefaultVariant
        ): FavoriteItem {
            val stockInfo = item.productStockInfo.fragments.productStockInfo
            val stockState =
                if (product.available == true && item.available == true && stockInfo.availableStock == true && stockInfo.stockStatus == StockStatus.IN_STOCK && (stockInfo.availableQuantity
                        ?: 0) > 0
                ) StockState.InStock else StockState.OutOfStock

            return FavoriteItem(
                productId = product.id,
                variantId = item.id,
                recommendId = product.recommendId,
                actualPrice = item.displayActualPrice,
                originPrice = item.originPrice,
                name = product.name,
                packageName = item.displayPackaging,
                imageUrl = item.category() ?: product.detailTitle(),
                saleTag = FavoriteTagItem.fromListingVariant(product, item),
                isPublished = product.available == true && item.available == true,
                stockStatus = stockState.toString(),
                productType = product.productType
            ).also {
                it.listener = callbackHolder?.listener
            }
        }

        /**
         * recommendId is supplied by the caller instead of being read from the product model.
         */
        fun createFromProduct(
            callbackHolder: CallbackHolder?,
            recommendId: String?,
            product: ProductModel,
            item: ProductModel.ProductVariant
        ): FavoriteItem {
            val stockInfo = item.productStockInfo.fragments.productStockInfoModel
            val stockState =
                if (product.available == true && item.available == true && stockInfo.availableStock == true && stockInfo.stockStatus == StockStatus.IN_STOCK && (stockInfo.availableQuantity
                        ?: 0) > 0
                ) StockState.InStock else StockState.OutOfStock

            return FavoriteItem(
                productId = product.id,
                variantId = item.id,
                recommendId = recommendId,
                actualPrice = item.displayActualPrice,
                originPrice = item.originPrice,
                name = product.titleWithCount(item),
                packageName = item.displayPackaging,
                imageUrl = item.title() ?: product.title(),
                saleTag = FavoriteTagItem.fromPackageVariant(product, item),
                isPublished = product.available == true && item.available == true,
                stockStatus = stockState.toString(),
                productType = item.product?.productType
            ).also {
                it.listener = callbackHolder?.listener
            }
        }
    }
}
