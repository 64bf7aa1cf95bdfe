/*
 * Stores promotion info through the database's relationDao and, in addPromotion, pushes the cart
 * to the server after the insert. Only addPromotion is deferred into a Single; the other methods
 * call the DAO directly on the caller's thread.
 */
package app.cart

import androidx.lifecycle.LiveData
import app.model.product.PromotionInfo
import com.sylatra.room.AppDatabase
import dagger.Lazy
import io.reactivex.Single

class PromotionRepository(
        private val database: Lazy<AppDatabase>,
        private val relatedSync: Lazy<CartSync>
) {

    private fun insertInfo(info: PromotionInfo): Single<Unit> {
        return Single.fromCallable {
            database.get().relationDao.insert(info)
        }
    }

    // Stores the promotion, syncs the cart, then emits the given value
    fun <T> addPromotion(returnData: T, info: PromotionInfo): Single<T> {
        // The sync starts only after the insert succeeds; a failure in either step ends the Single
        // with that error, and returnData is not emitted.
        return insertInfo(info).flatMap { relatedSync.get().syncCartToServer() }.map { returnData }
    }

    fun insertAll(list: List<PromotionInfo>) {
        database.get().relationDao.insertAll(list)
    }

    fun deleteAll() {
        database.get().relationDao.deleteAll()
    }

    fun getAll(): List<PromotionInfo> {
        return database.get().relationDao.getAll()
    }

    fun observeAll(): LiveData<List<PromotionInfo>> {
        return database.get().relationDao.observeAll()
    }

    fun deleteByCode(code: String) {
        database.get().relationDao.deleteByCode(code)
    }
}
