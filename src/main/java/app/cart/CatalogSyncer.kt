/*
 * Writes product lists into the local product table through the DAO's insert stream. Each call
 * subscribes at once, so its insert starts at once. Failures go to reportError and successes are
 * ignored.
 */
package app.cart

import app.ext.reportError
import app.query.GetWishListItemsQuery
import com.sylatra.room.AppDatabase
import app.model2.ProductSmallModel
import io.reactivex.disposables.Disposable

/**
 *  Stores product lists in the local database.
 */
class CatalogSyncer(private val database: AppDatabase) {

    /**
     * Each save overwrites this, so only the latest subscription is kept.
     */
    private var disposable: Disposable? = null

    /** Skips a missing or empty list. */
    fun saveBankList(bankList: List<ProductSmallModel>?) {
        if (bankList == null || bankList.isEmpty()) return
        disposable = database.productDao().insertStockInfoFlow(bankList).subscribe({ },
                {
                    reportError(it)
                })
    }

    /**
     * Unlike saveBankList, this does not guard against an empty list.
     */
    fun saveItemList(list: List<GetWishListItemsQuery.ProductVariant>) {
        disposable = database.productDao().insertStockInfoFlow(list).subscribe({ }) {
            reportError(it)
        }
    }
}
