/*
 * Reads and writes the stored cart summary, variant stock rows, gift list and a few local settings
 * by passing each call to the database's relation or product DAO or to the local data source. Both
 * sources are dagger Lazy values, so neither is built until the first call that reaches it. The
 * class keeps no state of its own: every getter calls the underlying source again on each access.
 */
package app.cart

import androidx.lifecycle.LiveData
import app.cart.update.UpdateToCartMutation
import app.storage.LocalStore.Gift
import app.data.model.CartInfo
import app.data.model.VariantInfo
import app.model.Promotion
import app.model.product.StockInfo
import app.model.product.StockQuantityInfo
import app.prefs.LocalDataSource
import app.util.DateUtils
import com.sylatra.room.AppDatabase
import java.util.Date
import dagger.Lazy

class CartLocalUseCase(
    private val local: Lazy<LocalDataSource>,
    private val database: Lazy<AppDatabase>
) {

    val observeProductInfo: LiveData<CartInfo?>
        get() = database.get().relationDao().observeCartInfo

    /**
     * Hands the mutation's variants to convertAndInsert and returns the StockInfo list that the
     * DAO call produces.
     */
    fun getVariantInfoList(variants: List<UpdateToCartMutation.ProductVariant>): List<StockInfo> {
        return database.get().productDao().convertAndInsert(variants)
    }

    fun getVariantsByIds(variantIds: List<String>): List<StockInfo> {
        return database.get().productDao().findStockInfoByIds(variantIds)
    }

    fun getProductsByIds(ids: List<String>): List<VariantInfo> {
        return database.get().productDao().findRequestsByIds(ids)
    }

    /**
     * Only the variantId of each entry is passed on, so rows are deleted by id alone.
     */
    fun deleteVariants(list: List<StockQuantityInfo>) {
        database.get().productDao().deleteByIds(list.map { it.variantId })
    }

    fun insertVariants(list: List<StockQuantityInfo>) {
        database.get().productDao().insertBoxSchedules(list)
    }

    fun saveProductInfo(info: CartInfo) {
        database.get().relationDao().saveCartInfo(info)
    }

    /**
     * Returns 0 both when no row exists for the id and when the stored quantity is null.
     */
    fun getVariantValue(variantId: String): Long {
        val variant = findVariant(variantId)
        if (variant != null) {
            return variant?.quantity ?: 0
        }
        return 0
    }

    private fun findVariant(variantId: String): StockQuantityInfo? {
        return database.get().productDao().observeBoxSchedule(variantId).orNull()

    }

    fun saveSaleTags(list: List<Gift>) {
        database.get().relationDao().saveGiftList(list)
    }

    fun getProductInfo(): CartInfo {
        return database.get().relationDao().cartInfo

    }

    fun getProductSummaries(): List<VariantInfo> {
        return database.get().productDao().getAllRequests()

    }

    fun getVariants(): List<StockQuantityInfo> {
        return database.get().productDao().getBoxSchedules()

    }

    /** The gifts stored with the cart (same list as getSaleTags). */
    fun getCartGifts(): List<Gift> = getSaleTags()

    /** The stored cart summary; holds null until a cart is saved. */
    @Suppress("UNCHECKED_CAST")
    fun getCartInfoLiveData(): LiveData<CartInfo> = observeProductInfo as LiveData<CartInfo>

    fun getSaleTags(): List<Gift> {
        return database.get().relationDao().giftListSync

    }

    /**
     * With no configuration the value falls back to Long.MAX_VALUE, so any amount compared against
     * it stays below it.
     */
    val cacheExpiry: Long
        get() {
            return local.get().getConfiguration()?.maximumOrderAmount ?: Long.MAX_VALUE
        }

    val localSettings: Promotion?
        get() = local.get()?.getWelcomePromotion()

    /**
     * An authenticated user's profile birthday takes precedence; otherwise, including when
     * userInfo is null, the locally stored birthday is parsed instead.
     */
    val lastUpdated: Date?
        get() {
            val userInfo = local.get().userInfo
            return if (userInfo != null && userInfo.isAuthenticated()) DateUtils.parseDate(userInfo.birthday)
            else DateUtils.parseDate(local.get().getLocalBirthday())
        }
}
