/*
 * Stores cart lines, keyed string rows and per-variant stock rows, with subclasses supplying every
 * query and write as abstract methods. Several shapes of a product variant are turned into
 * StockInfo by converters that share one availability rule and one set of null defaults, differing
 * mainly in where the sale price and the variant id come from. Every store of stock rows goes
 * through insertStockInfo, which reads the stored rows first and passes on only new or changed
 * ones. insertStockInfoFlow runs conversion and storing on the AsyncTask thread pool, while
 * convertAndInsert and toStockInfoList run them on the caller's thread.
 */
package app.storage

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import app.cart.update.UpdateToCartMutation
import app.data.model.VariantInfo
import app.ext.resolveCheckoutItemPrice
import app.ext.resolveShipmentLineItemPrice
import app.ext.resolveArticleItemPrice
import app.ext.resolveVoucherDiscountAmount
import app.ext.resolveCartItemPrice
import app.ext.resolveWishlistItemPrice
import app.ext.mapProductType
import app.model.product.BrivinixBoxScheduleInfo
import app.model.product.StockInfo
import app.model.product.StockInfo.StockAvailability
import app.model.product.StockQuantityInfo
import app.model.product.StringKeyValue
import app.model2.ArticleVariant
import app.model2.ProductCellModel
import app.model2.ProductSmallModel
import app.query.GetStockInfosQuery
import app.query.GetWishListItemsQuery
import app.model2.RecommendProduct.DefaultVariant as LegacyVariant
import app.model2.ProductModel.ProductVariant as VariantNode
import com.sylatra.data.type.BrivinixBoxScheduleStatus
import com.sylatra.data.type.BrivinixBoxScheduleType
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import com.google.common.base.Optional

abstract class BoxScheduleStockRepository {

    /**
     * In this class, only saveScheduleJson and updateCartVariantIds write through it: schedule
     * JSON passes false as the third StringKeyValue argument, and the cart-id row passes true.
     */
    protected abstract fun insertRequest(request: StringKeyValue)

    abstract fun deleteByIds(ids: List<String>)

    abstract fun observeBoxSchedules(): Flowable<List<StockQuantityInfo>>

    abstract fun observeBoxSchedulesLive(): LiveData<List<StockQuantityInfo>>

    abstract fun getBoxSchedules(): List<StockQuantityInfo>

    /** The number of items in the cart: the quantities of its lines added up. */
    fun observeCount(): LiveData<Long> =
        Transformations.map(observeBoxSchedulesLive()) { lines -> lines.sumOf { it.quantity } }

    abstract fun clearBoxSchedules()

    abstract fun insertBoxSchedules(boxSchedules: List<StockQuantityInfo>)

    fun saveScheduleJson(variantId: String, json: String) {
        // Each variant gets its own key, built by prefixing its id; for example, variant "42" is
        // stored under "BoxSchedule42".
        val key = "BoxSchedule$variantId"
        insertRequest(StringKeyValue(key, json, false))
    }

    /**
     * Stores the variant ids of the server's cart under one key, replacing the ids stored before;
     * the row belongs to the signed-in user.
     */
    fun updateCartVariantIds(variantIds: List<String>) {
        // The ids are joined with commas, so ["a", "b"] is stored as "a,b".
        insertRequest(StringKeyValue("CartVariantIds", variantIds.joinToString(","), true))
    }

    abstract fun observeBoxSchedule(variantId: String): Optional<StockQuantityInfo>

    abstract fun getAllRequests(): List<VariantInfo>

    abstract fun findRequestsByIds(ids: List<String>): List<VariantInfo>

    /**
     * The cart's variants with their stock and promotion rows (one row per promotion), read again
     * off the main thread whenever the cart lines change.
     */
    fun observeStocks(): LiveData<List<VariantInfo>> {
        val result = MediatorLiveData<List<VariantInfo>>()
        // The emitted cart lines only act as a trigger and their value is ignored. getAllRequests
        // runs on the AsyncTask pool, which is why postValue is used instead of setValue.
        // MediatorLiveData watches the source only while it has an active observer.
        result.addSource(observeBoxSchedulesLive()) { AsyncTask.execute { result.postValue(getAllRequests()) } }
        return result
    }

    abstract fun findLastUpdated(variantId: String): Long?

    abstract fun findStockInfoByIds(variantIds: List<String>): List<StockInfo>

    abstract fun observeLastUpdateLive(): LiveData<Long>

    protected abstract fun insertStockInfoRows(stockInfos: List<StockInfo>)

    abstract fun insertScheduleItems(items: List<BrivinixBoxScheduleInfo>)

    abstract fun observeItemsByTypeStatus(type: BrivinixBoxScheduleType, status: BrivinixBoxScheduleStatus): Single<List<BrivinixBoxScheduleInfo>>

    abstract fun clearStockInfo()

    /**
     * Elements are converted and stored one at a time, so each element costs its own
     * findStockInfoByIds lookup and possibly its own write.
     */
    open fun toStockInfoList(list: List<ArticleVariant>): List<StockInfo> {
        return list.map { convertAndStore(it) }
    }

    private fun convertAndStore(item: ArticleVariant): StockInfo {
        val stockInfo = convertScheduleItem(item)
        insertStockInfo(listOf(stockInfo))
        return stockInfo
    }

    private fun convertScheduleItem(item: ArticleVariant): StockInfo {
        val stockData = item.productStockInfo.fragments.productStockInfo
        // A missing available quantity becomes 0, which puts the item in OUT_OF_STOCK unless it is
        // already OUT_OF_BUSINESS.
        val quantity = stockData.availableQuantity?.toLong() ?: 0L
        // The == true comparisons make a null flag or a missing product count as unavailable.
        val productAvailable = item.available == true &&
            item.product?.available == true &&
            stockData.stockStatus !in StockAvailability.OUT_OF_BUSINESS.stockStatuses
        // For example, with both flags true, 5 units, availableStock true and a status outside
        // both status sets, the result is IN_STOCK. The same input with a null quantity gives
        // OUT_OF_STOCK. A variant flag of false gives OUT_OF_BUSINESS whatever the stock says.
        val availability = when {
            !productAvailable -> StockAvailability.OUT_OF_BUSINESS
            quantity != 0L && stockData.availableStock == true &&
                stockData.stockStatus !in StockAvailability.OUT_OF_STOCK.stockStatuses ->
                StockAvailability.IN_STOCK
            else -> StockAvailability.OUT_OF_STOCK
        }
        // Missing cart limits are stored as 0.
        val minQty = stockData.minInCart?.toLong() ?: 0L
        val maxQty = stockData.maxInCart?.toLong() ?: 0L
        // The sale price comes from resolveArticleItemPrice, while the origin price is the raw
        // field, or 0 when it is null.
        val salePrice = item.resolveArticleItemPrice()
        val originPrice = item.originPrice?.toLong() ?: 0L
        val sku = item.sku ?: ""
        // This converter takes the id from productId, while the other converters use the variant's
        // own id.
        val variantId = item.productId
        val discount = item.discountPercentage
        val displayPrice = item.displayActualPrice
        val productType = item.mapProductType()
        return StockInfo(variantId, quantity, sku, salePrice, originPrice, minQty, maxQty, discount, displayPrice, availability, productType)
    }

    /**
     * Elements are dispatched by runtime type. A ProductSmallModel adds its default variant, and
     * every other supported type adds one entry. Any other type throws
     * NoWhenBranchMatchedException, as the LegacyVariant and VariantNode branches also throw, so a
     * single such element aborts the whole list because nothing here catches the exception.
     */
    private fun <T> convertMixedList(list: List<T>): List<StockInfo> {
        val result = ArrayList<StockInfo>()
        for (item in list) {
            when (item) {
                is GetWishListItemsQuery.ProductVariant -> result.add(convertWishListVariant(item))
                is ProductSmallModel -> result.addAll(convertProductSmallModel(item))
                is GetStockInfosQuery.AsProductVariant -> result.add(convertStockInfosVariant(item))
                is VariantNode -> result.add(convertVariantNode(item))
                is LegacyVariant -> result.add(convertLegacyVariant(item))
                is UpdateToCartMutation.ProductVariant -> result.add(convertCartVariant(item))
                is ProductCellModel -> result.add(convertProductCell(item))
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return result
    }

    private fun convertProductSmallModel(model: ProductSmallModel): List<StockInfo> {
        val result = ArrayList<StockInfo>()
        // The kind comes from the parent model's productType and not from the variant, unlike the
        // other converters.
        val productType = StockQuantityInfo.ItemKind.fromProductType(model.productType)
        // The default variant is not null-checked here, so exactly one entry is always added.
        model.defaultVariant.let { result.add(convertProductSmallVariant(it, productType)) }
        return result
    }

    private fun convertProductSmallVariant(item: ProductSmallModel.DefaultVariant, productType: StockQuantityInfo.ItemKind): StockInfo {
        val stockData = item.productStockInfo.fragments.productStockInfo
        val quantity = stockData.availableQuantity?.toLong() ?: 0L
        // This converter has no parent-product check: only the variant's own flag and its status
        // can make it OUT_OF_BUSINESS.
        val productAvailable = item.available == true &&
            stockData.stockStatus !in StockAvailability.OUT_OF_BUSINESS.stockStatuses
        val availability = when {
            !productAvailable -> StockAvailability.OUT_OF_BUSINESS
            quantity != 0L && stockData.availableStock == true &&
                stockData.stockStatus !in StockAvailability.OUT_OF_STOCK.stockStatuses ->
                StockAvailability.IN_STOCK
            else -> StockAvailability.OUT_OF_STOCK
        }
        val minQty = stockData.minInCart?.toLong() ?: 0L
        val maxQty = stockData.maxInCart?.toLong() ?: 0L
        // The sale price here comes from resolveVoucherDiscountAmount.
        val salePrice = item.resolveVoucherDiscountAmount()
        val originPrice = item.originPrice?.toLong() ?: 0L
        val sku = item.sku ?: ""
        val variantId = item.id
        val discount = item.discountPercentage
        val displayPrice = item.displayActualPrice
        return StockInfo(variantId, quantity, sku, salePrice, originPrice, minQty, maxQty, discount, displayPrice, availability, productType)
    }

    private fun convertWishListVariant(variant: GetWishListItemsQuery.ProductVariant): StockInfo {
        // Wishlist variants read stock from the productStockInfoModel fragment rather than
        // productStockInfo.
        val stockData = variant.productStockInfo.fragments.productStockInfoModel
        val quantity = stockData.availableQuantity?.toLong() ?: 0L
        val productAvailable = variant.available == true &&
            variant.product?.available == true &&
            stockData.stockStatus !in StockAvailability.OUT_OF_BUSINESS.stockStatuses
        val availability = when {
            !productAvailable -> StockAvailability.OUT_OF_BUSINESS
            quantity != 0L && stockData.availableStock == true &&
                stockData.stockStatus !in StockAvailability.OUT_OF_STOCK.stockStatuses ->
                StockAvailability.IN_STOCK
            else -> StockAvailability.OUT_OF_STOCK
        }
        val minQty = stockData.minInCart?.toLong() ?: 0L
        val maxQty = stockData.maxInCart?.toLong() ?: 0L
        // The sale price comes from resolveWishlistItemPrice.
        val salePrice = variant.resolveWishlistItemPrice()
        val originPrice = variant.originPrice?.toLong() ?: 0L
        val sku = variant.sku ?: ""
        val variantId = variant.id
        val discount = variant.discountPercentage
        val displayPrice = variant.displayActualPrice
        val productType = variant.mapProductType()
        return StockInfo(variantId, quantity, sku, salePrice, originPrice, minQty, maxQty, discount, displayPrice, availability, productType)
    }

    private fun convertLegacyVariant(item: LegacyVariant): StockInfo {
        item.productStockInfo
        // Not supported: always fails with a NullPointerException.
        throw NullPointerException()
    }

    private fun convertStockInfosVariant(item: GetStockInfosQuery.AsProductVariant): StockInfo {
        val stockData = item.productStockInfo.fragments.productStockInfo
        val quantity = stockData.availableQuantity?.toLong() ?: 0L
        val productAvailable = item.available == true &&
            item.product?.available == true &&
            stockData.stockStatus !in StockAvailability.OUT_OF_BUSINESS.stockStatuses
        val availability = when {
            !productAvailable -> StockAvailability.OUT_OF_BUSINESS
            quantity != 0L && stockData.availableStock == true &&
                stockData.stockStatus !in StockAvailability.OUT_OF_STOCK.stockStatuses ->
                StockAvailability.IN_STOCK
            else -> StockAvailability.OUT_OF_STOCK
        }
        val minQty = stockData.minInCart?.toLong() ?: 0L
        val maxQty = stockData.maxInCart?.toLong() ?: 0L
        // The sale price comes from resolveCartItemPrice.
        val salePrice = item.resolveCartItemPrice()
        val originPrice = item.originPrice?.toLong() ?: 0L
        val sku = item.sku ?: ""
        val variantId = item.id
        val discount = item.discountPercentage
        val displayPrice = item.displayActualPrice
        val productType = item.mapProductType()
        return StockInfo(variantId, quantity, sku, salePrice, originPrice, minQty, maxQty, discount, displayPrice, availability, productType)
    }

    private fun convertVariantNode(item: VariantNode): StockInfo {
        item.productStockInfo
        // Not supported: always fails with a NullPointerException.
        throw NullPointerException()
    }

    private fun convertCartVariant(item: UpdateToCartMutation.ProductVariant): StockInfo {
        val stockData = item.productStockInfo.fragments.productStockInfo
        val quantity = stockData.availableQuantity?.toLong() ?: 0L
        val productAvailable = item.available == true &&
            item.product?.available == true &&
            stockData.stockStatus !in StockAvailability.OUT_OF_BUSINESS.stockStatuses
        val availability = when {
            !productAvailable -> StockAvailability.OUT_OF_BUSINESS
            quantity != 0L && stockData.availableStock == true &&
                stockData.stockStatus !in StockAvailability.OUT_OF_STOCK.stockStatuses ->
                StockAvailability.IN_STOCK
            else -> StockAvailability.OUT_OF_STOCK
        }
        val minQty = stockData.minInCart?.toLong() ?: 0L
        val maxQty = stockData.maxInCart?.toLong() ?: 0L
        // The sale price comes from resolveCheckoutItemPrice.
        val salePrice = item.resolveCheckoutItemPrice()
        val originPrice = item.originPrice?.toLong() ?: 0L
        val sku = item.sku ?: ""
        val variantId = item.id
        val discount = item.discountPercentage
        val displayPrice = item.displayActualPrice
        val productType = item.mapProductType()
        return StockInfo(variantId, quantity, sku, salePrice, originPrice, minQty, maxQty, discount, displayPrice, availability, productType)
    }

    /**
     * This converter is public and stores nothing, so it can be called on its own as well as
     * through convertMixedList. ProductCellModel exposes its fields as method calls.
     */
    fun convertProductCell(data: ProductCellModel): StockInfo {
        val stockData = data.productStockInfo().fragments().productStockInfoModel()
        val quantity = stockData.availableQuantity?.toLong() ?: 0L
        val productAvailable = data.available() == true &&
            data.product()?.available() == true &&
            stockData.stockStatus !in StockAvailability.OUT_OF_BUSINESS.stockStatuses
        val availability = when {
            !productAvailable -> StockAvailability.OUT_OF_BUSINESS
            quantity != 0L && stockData.availableStock == true &&
                stockData.stockStatus !in StockAvailability.OUT_OF_STOCK.stockStatuses ->
                StockAvailability.IN_STOCK
            else -> StockAvailability.OUT_OF_STOCK
        }
        val minQty = stockData.minInCart?.toLong() ?: 0L
        val maxQty = stockData.maxInCart?.toLong() ?: 0L
        // The sale price comes from resolveShipmentLineItemPrice.
        val salePrice = data.resolveShipmentLineItemPrice()
        val originPrice = data.originPrice()?.toLong() ?: 0L
        val sku = data.sku() ?: ""
        val variantId = data.id()
        val discount = data.discountPercentage()
        val displayPrice = data.displayActualPrice()
        val productType = data.mapProductType()
        return StockInfo(variantId, quantity, sku, salePrice, originPrice, minQty, maxQty, discount, displayPrice, availability, productType)
    }

    fun <T> insertStockInfoFlow(data: List<T>): Single<Unit> {
        val mapper: (List<StockInfo>) -> Unit = { insertStockInfo(it) }
        // Nothing runs until the Single is subscribed. Both conversion and storing then run on the
        // pool, and the Unit result is also delivered on a pool thread, not the main thread. A
        // conversion exception reaches the subscriber as onError, and in that case nothing is
        // stored.
        return Single.fromCallable { convertMixedList(data) }
            .map(mapper)
            .subscribeOn(schedulerSubscribeOn)
            .observeOn(schedulerObserveOn)
    }

    open fun insertStockInfo(list: List<StockInfo>) {
        // An empty list returns before any lookup.
        if (list.isEmpty()) return
        // A single batched lookup covers all incoming ids.
        val existing = findStockInfoByIds(list.map { it.variantId })
        // Only write entries that are new or differ from the stored row.
        val toInsert = list.filter { incoming ->
            val current = existing.find { it.variantId == incoming.variantId }
            if (current == null) return@filter true
            // The comparison relies on StockInfo's equals, so a row counts as changed when any
            // compared field differs.
            current != incoming
        }
        if (!toInsert.isEmpty()) {
            insertStockInfoRows(toInsert)
        }
    }

    /**
     * The whole list is converted before anything is stored, so an element that fails to convert
     * means no rows are written.
     */
    fun <T> convertAndInsert(data: List<T>): List<StockInfo> {
        val result = convertMixedList(data)
        insertStockInfo(result)
        return result
    }

    companion object {
        /**
         * Both schedulers are created lazily on first use and wrap the same AsyncTask executor, so
         * subscription and observation share one thread pool.
         */
        private val schedulerSubscribeOn: Scheduler by lazy { Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }

        private val schedulerObserveOn: Scheduler by lazy { Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    }
}
