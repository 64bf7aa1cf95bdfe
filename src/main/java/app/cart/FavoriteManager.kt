package app.cart

import android.app.Application
import android.content.Context
import android.os.AsyncTask
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.api.ApiRepository
import com.sylatra.room.AppDatabase
import com.google.gson.GsonBuilder
import app.ext.reportError
import app.model2.ProductSmallModel
import io.reactivex.schedulers.Schedulers
import app.mutation.AddFavoriteProductMutation
import app.mutation.RemoveFavoriteProductMutation
import io.reactivex.Observable
import io.reactivex.Single
import app.prefs.LocalDataSource
import app.model.product.FavoriteInfo
import app.query.GetFavoriteProductQuery
import app.query.GetListFavoriteProductQuery
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.google.common.base.Optional
import com.apollographql.apollo.api.Operation
import java.lang.ref.WeakReference

/**
 * Class to synchronise favorite products between the client and the server.
 * Clients should rely on the Room database as their data source.
 *
 * The favorite status of a product is returned through a [androidx.lifecycle.LiveData] object,
 * which is updated once the server has answered.
 */
class FavoriteManager (

    private val application: Application,

    /**
     * Reference to the [CatalogSyncer] used to cache the queried products.
     * */
    private val stockManager: CatalogSyncer,

    private val database: AppDatabase,

    private val local: LocalDataSource,

    private val remote: ApiRepository

) {

    /**
     * Custom exception to signal to downstream consumers that the favorite status was not
     * queried from the server because the user is not authenticated.
     * */
    private class MissingFavoriteException : RuntimeException()

    /**
     * Disposable reference to the purchase process.
     * */
    private var purchaseDisposable: Disposable? = null

    /**
     * Disposable reference to the favorite poller.
     * */
    private var favoriteDisposable: Disposable? = null

    /**
     * Disposable reference to the favorite syncer.
     * */
    private var syncDisposable: Disposable? = null

    /**
     * Reference to the SharedPreferences of this manager. Lazy-loaded, only touched when necessary.
     * */
    private val preferences by lazy {
        application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Scheduling reference to the Input/Output thread pool. Lazy-loaded, only touched when necessary.
     * */
    private val ioScheduler by lazy {
        // Uses the shared AsyncTask pool, so this work competes with any other AsyncTask users in
        // the process.
        Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Scheduling reference to the Main thread. Lazy-loaded, only touched when necessary.
     * */
    private val mainScheduler by lazy {
        AndroidSchedulers.mainThread();
    }

    /**
     * Cache that houses the mappings between product IDs and weak references to
     * [androidx.lifecycle.LiveData] objects containing the favorite status of that product.
     * */
    private val liveDataCache by lazy {
        // Entries are never removed; cleared references stay until the same product id is observed
        // again.
        ArrayMap<String, WeakReference<LiveData<Boolean>>>()
    }

    /**
     * Gson object to deserialise favorite items from local storage. Lazy-loaded, only touched when necessary.
     * */
    private val gson by lazy {
        GsonBuilder().serializeNulls().create()
    }

    /**
     * Attempts to send a mutation to mark the product with the given [productId] as favorite.
     *
     * @return true, if the request has been submitted. Returns false
     * if a previous request is still in progress.
     */
    fun purchase(productId: String, variantId: String?): Boolean {

        // Do not proceed to submit a new query since we are not finished yet.
        if (purchaseDisposable?.isDisposed() == false) {
            return false
        }

        // The database write runs on the io scheduler because Room rejects queries on the main
        // thread.
        purchaseDisposable =
            /* returns [Single] */
            sendPurchaseMutation(productId, variantId)
            .subscribeOn(ioScheduler)
            .observeOn(ioScheduler)
            .subscribe(
                   //onSuccess =
                   { database.favoriteDao.insertVariant(
                       FavoriteInfo(
                           productId = productId,
                           isFavorite = true
                       )
                   ) },
                   //onError =
                   { it.reportError() }
            )

        return true

    }

    /**
     * Returns LiveData holding the `favoriteProduct` status of the product with the provided [productId].
     */
    fun observeFavorite(productId: String): LiveData<Boolean> {

        /* Fetch LiveData from cache, or create one. */
        val liveData: LiveData<Boolean> = liveDataCache[productId]?.let { it.get() } ?: run {

            // A missing row maps to false, so the LiveData reads false until a FavoriteInfo row
            // exists for this product.
            val newLiveData/*[LiveData]*/ = Transformations.map(database.favoriteDao.observeVariant(productId)) {
                it?.isFavorite == true
            }

            /* Create a reference to it in the cache. Weak reference prevents memory leaks
             * for [LiveData] objects that are no longer in use. */
            liveDataCache[productId] = WeakReference(newLiveData)

            return@run newLiveData

        }

        // Each call replaces the previous poll's disposable without disposing it, so earlier
        // queries still run to completion and write their results.
        favoriteDisposable =

            Single.fromCallable {

                // Only query the server if the user is authenticated.
                Optional.fromNullable(
                    local.userInfo?.let { userInfo ->
                        if (userInfo.isAuthenticated()) {
                            GetFavoriteProductQuery.builder().setProductId(productId).build()
                        } else {
                            null // Go down the other path
                        }
                    }
                )

            }.flatMap { optional ->
                when (optional.isPresent()) {
                    // Only reached when the user is authenticated; otherwise the chain fails with
                    // MissingFavoriteException and the database row is left untouched.
                    true -> remote.apolloWrapper.query(
                        query = optional.get()
                    )
                    else -> Single.error(MissingFavoriteException())
                }
            }.map { response ->
                // Empty if no 'favoriteProduct' was found matching the [productId].
                Optional.fromNullable(
                    response.data()?.favoriteProduct?.id
                )
            }
            .subscribeOn(ioScheduler)
            .observeOn(ioScheduler)
            .subscribe(
                   //onSuccess =
                   {
                       // Either insert a true or a false value for whatever this
                       // product is on the server.
                       if (it.orNull() != null) {
                           // A non-empty id means the server holds this product as favorite; an
                           // empty result stores false, which overwrites any earlier true.
                           database.favoriteDao.insertVariant(
                               FavoriteInfo(
                                   productId = productId,
                                   isFavorite = true
                               )
                           )
                       } else {
                           database.favoriteDao.insertVariant(
                               FavoriteInfo(
                                   productId = productId,
                                   isFavorite = false
                               )
                           )
                       }
                   },
                   //onError =
                   // Does not report [MissingFavoriteException], which only means that the
                   // user is not authenticated; the existing status is kept.
                   { throwable -> if (throwable !is MissingFavoriteException) throwable.reportError() }
            )

        return liveData

    }

    /**
     * Queries the server for a page of favorite products.
     *
     * @return Returns the list of [ProductSmallModel] objects of the favorite products.
     */
    fun query(limit: Int, skip: Int): Single<List<ProductSmallModel>> =

        Single.fromCallable { // Flush the `favoriteProduct` dao for the first page
            // Clearing happens only on the first page (skip == 0), so later pages add rows to the
            // table without dropping earlier pages. For example, limit 20 with skip 0 clears the
            // table, then skip 20 appends the next 20 rows.
            if (skip == 0) database.favoriteDao.deleteAllVariants()
            GetListFavoriteProductQuery.builder()
                .limit(limit)
                .offset(skip)
                .build()
        }.flatMap {
            remote.apolloWrapper.query(it)
        }.map {
            // Update `favoriteProduct` table, and retrieve the product list
            val productList = it.data()?.getListFavoriteProduct?.also {
                val favoriteList = ArrayList<FavoriteInfo>()
                for (item in it) {
                    // Items without a product fragment id are left out of the table but never
                    // cause the page to fail.
                    item.product?.fragments?.productSmallModel?.id?.let { id ->
                        favoriteList.add(
                            FavoriteInfo(
                                productId = id,
                                isFavorite = true
                            )
                        )
                    }
                }
                // Mark all returned products as favorite.
                if (favoriteList.isNotEmpty()) {
                    // insertAll is skipped for an empty page, so a page with no usable ids writes
                    // nothing.
                    database.favoriteDao.insertVariantList(favoriteList)
                }
            }
            // An empty page when the response carries no favoriteProducts, as RxJava takes no null.
            productList ?: emptyList()
        }.map<List<ProductSmallModel>> {
            val productFragmentList = ArrayList<ProductSmallModel>()
            // Unwrap the products and parse the fragments.
            for (product in it) {
                product.product?.fragments?.productSmallModel?.let {
                    productFragmentList.add(it)
                }
            }
            // The same fragment filter as above, so the returned list and the inserted rows cover
            // the same products.
            return@map productFragmentList
        }.doOnSuccess {
            // Side-effect: Cache this information.
            // It also returns the same list of [ProductSmallModel] as before.
            stockManager.saveBankList(it)
        }.subscribeOn(ioScheduler)
        .observeOn(mainScheduler)

    /**
     * Removes any `'FavoriteProduct'` that might be associated with the given product.
     * */
    fun removeFavorite(productId: String): Boolean {

        // Do not proceed to submit a new query since we are not finished yet.
        if (purchaseDisposable != null && !purchaseDisposable!!.isDisposed()) {
            return false
        }

        val mutation = RemoveFavoriteProductMutation
            .builder()
            .productId(productId)
            .build()
        purchaseDisposable = remote.apolloWrapper.mutate(mutation)
            .subscribeOn(ioScheduler)
            .observeOn(ioScheduler)
            .subscribe(
                   // onSuccess:
                   {
                       // The local row is removed only after the server accepts the mutation; on
                       // error the row stays as it was.
                       database.favoriteDao.deleteVariant(productId)
                   },
                   // onError:
                   {
                       it.reportError()
                   }
            )

        return true

    }

    /**
     * Shortcut method to help routers avoid directly querying the state of the local database.
     * Given deferred data, this method will decide whether or not it needs to await synchronisation
     * or not before publishing T, based on the local SharedPreferences.
     *
     * The synchronisation of the local favorites only needs to be performed once.
     *
     * @param dataReturn Data to be returned once the local favorites have been synchronised.
     * @return [Single] to be plugged into the router awaiting data of type [T].
     */
    fun <T> deferUntilSynced(dataReturn: T) =

        Single.just(dataReturn).run {

            // Avoid resyncing local favorites if they have been synced in the past.
            if (preferences.getBoolean(PREFS_NAME_IS_SYNCED, false)) {
                // Already synced, publish the data right away.
                return@run this
            }

            // The sync runs lazily on subscription, and the given data is emitted after the
            // uploads have only been queued, not completed.
            Single.fromCallable {
                // Start sync, if we haven't already done so.
                syncLocalFavorites()

            }.flatMap {
                // Once the sync has been started,
                // we can continue on emitting the given T.
                return@flatMap this
            }

        }

    /**
     * Uploads any favorites kept in local storage due to unauthenticated purchases
     * in the past (or outside of a user-known state).
     * */
    private fun queueSync(list: List<FavoriteItem>) {

        // A new call replaces the previous disposable without disposing it.
        syncDisposable =
            Observable.fromIterable(object : Iterable<FavoriteItem> {
                // Every stored item is sent, including ones already on the server; nothing here
                // removes them from preferences.
                override fun iterator() = list.iterator()
            }).flatMap {
                // Each mutation is turned into its own stream; a failure ends the whole stream, so
                // the items after it are not sent.
                sendPurchaseMutation(it.productId, it.recommendId).toObservable().subscribeOn(ioScheduler).observeOn(ioScheduler)
            }.subscribe(
                   // onSuccess:
                   { },
                   // onError:
                   { it.reportError() }
            )

    }

    /**
     * Fetches all the favorites kept in local storage from past unauthenticated purchases,
     * and resends the purchase requests under the authenticated user now.
     * Marks the local favorites as synced afterwards.
     */
    private fun syncLocalFavorites(): Boolean {

        // Gather the [FavoriteItem] objects stored as JSON strings.

        val bufferList = ArrayList<FavoriteItem>()

        // Every String entry in this preferences file is treated as a serialised FavoriteItem; the
        // synced flag is a Boolean, so the type check skips it. An entry that fails to parse is
        // reported and skipped, so one bad entry does not stop the others from being queued.
        preferences.all?.let {

            for (values in it.entries) {
                if (values.value is String) {
                    var favoriteItem: FavoriteItem? = null
                    try {
                        favoriteItem =
                            gson.fromJson(
                                values.value as String,
                                FavoriteItem::class.java
                            )
                    } catch (e: Exception) {
                        e.reportError()
                    }
                    if (favoriteItem != null) {
                        bufferList.add(favoriteItem)
                    }
                }
            }

        }

        // Items are queued even when the list is empty, which simply produces a stream that
        // completes at once.
        queueSync(bufferList)

        // The synced flag is written as soon as the uploads are queued, not when they finish, so a
        // failed upload is reported but never retried by this path.
        preferences.edit().putBoolean(PREFS_NAME_IS_SYNCED, true).apply()

        return true

    }

    /**
     * Sends the add `'FavoriteProduct'` mutation to the server for the product
     * represented by the [productId].
     */
    private fun sendPurchaseMutation(productId: String, variantId: String?) =

        remote.apolloWrapper.mutate(
            mutation = AddFavoriteProductMutation.builder()
                .productId(productId)
                .recommendId(variantId)
                .build()
        )

    companion object {

        // Both the stored favorites and the synced flag live in this file, which is why the sync
        // scans every entry and filters by type.
        private const val PREFS_NAME =
            "com.sylatra.b.i"

        // Once set to true, deferUntilSynced never runs the sync again for this install.
        private const val PREFS_NAME_IS_SYNCED =
            "FavoriteManager_PREFS_NAME_IS_SYNCED"

    }

}
