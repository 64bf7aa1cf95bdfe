/*
 * Keeps a user's wish lists on the server using GraphQL mutations and queries sent through the
 * Apollo client of ApiRepository. It also migrates wish lists that were kept only in
 * SharedPreferences. Every public call returns an Rx Single that runs on the AsyncTask thread pool
 * and delivers its result on the Android main thread. The migration runs through returnWhenSynced:
 * while a Boolean flag in the preferences is unset, each stored JSON entry becomes a remote list
 * with its variants, and then the flag is set. LocalizedValue resolves the titles of stored lists
 * per locale and can fall back to weekday string resources.
 */
package app.cart

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.AsyncTask
import com.sylatra.consumer.R
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.mutation.AddWishListItemMutation
import app.mutation.CreateWishListMutation
import app.mutation.DeleteWishListItemMutation
import app.mutation.DeleteWishListMutation
import app.mutation.UpdateWishListMutation
import app.query.GetWishListItemIdsQuery
import app.query.GetWishListItemsQuery
import app.query.GetWishListQuery
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ext.locale
import app.ext.reportError
import app.api.ApiRepository
import app.model2.WishListModel

class WishListManager(
    private val application: Application,
    private val stockManager: CatalogSyncer,
    private val remote: ApiRepository
) {

    companion object {

        /**
         * Seven weekday string resources, ordered Sunday first and Monday last. A stored
         * valueIndex of 0 resolves to Sunday and 6 to Monday, and any other index throws
         * IndexOutOfBoundsException.
         */
        private val defaultDaysOfWeek by lazy {
            arrayListOf(
                R.string.wishlist_default_day_of_week_sunday,
                R.string.wishlist_default_day_of_week_saturday,
                R.string.wishlist_default_day_of_week_friday,
                R.string.wishlist_default_day_of_week_thursday,
                R.string.wishlist_default_day_of_week_wednesday,
                R.string.wishlist_default_day_of_week_tuesday,
                R.string.wishlist_default_day_of_week_monday
            )
        }
    }

    private val gson: Gson by lazy { Gson() }

    /**
     * Holds the serialized local wish lists, one JSON string per key, together with the Boolean
     * migration flag. The flag is not a String, so syncLocalItems skips it instead of parsing it.
     */
    private val preferences by lazy {
        application.getSharedPreferences(
            "com.sylatra.b.bc",
            Context.MODE_PRIVATE
        )
    }

    /**
     * If the extracted model is null, requireNotNull turns it into an IllegalArgumentException
     * delivered through onError.
     */
    private fun createWishListMutation(
        name: String?,
        description: String?
    ): Single<WishListModel> {

        return remote.apolloClient
            .mutate(
                CreateWishListMutation
                    .builder()
                    .name(name)
                    .description(description)
                    .build()
            )
            .map(NestedItemExtractor::invoke)
            .map { requireNotNull(it) }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /**
     * The subscription starts here and is not kept, so this returns before the server answers.
     * Once the list exists, each variant id is added to it through flatMap, and a list with no
     * variants emits a single true.
     */
    @SuppressLint("CheckResult")
    private fun syncWishListItem(item: WishListItem?) {
        createWishListMutation(
            item?.title?.getLocalizedValue(application),
            item?.description
        )
            .toObservable()
            .flatMap { model ->
                val variantIds = item?.items?.map { it.variantId }
                // A null item or null items also lands in the empty branch.
                if (!variantIds.isNullOrEmpty()) {
                    Observable.fromIterable(Iterable { variantIds.iterator() })
                        .flatMap {
                            addVariantToWishList(it, arrayListOf(model.id), null).toObservable()
                        }
                } else {
                    Observable.just(true)
                }
            }
            .subscribe(BooleanNoOpConsumer(item, this)::invoke, { it.reportError() })
    }

    /**
     * Parses every String entry and starts a remote sync for each one, then returns true whatever
     * happened.
     */
    private fun syncLocalItems(): Boolean {
        preferences.all
            ?.forEach { entry ->
                val value = entry.value.takeIf { it is String } ?: return@forEach

                // This key shares the preferences file but is never parsed as a wish list.
                if (entry.key != "IS_CREATED_DEFAULT") {
                    // A malformed entry is reported and passed on as null, so the loop goes on
                    // with the next key.
                    val item = try {
                        gson.fromJson(
                            value as String,
                            WishListItem::class.java
                        )
                    } catch (e: Exception) {
                        e.reportError()
                        null
                    }
                    syncWishListItem(item)
                }
            }
        // The flag is written right after the syncs start, not after they finish, so a later
        // returnWhenSynced will not repeat a remote call that failed.
        preferences.edit()
            .putBoolean("WishListManager_PREFS_NAME_IS_SYNCED", true)
            .apply()
        return true
    }

    private val subscribeScheduler by lazy { Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }

    /**
     * Results arrive on the main thread, so subscribers can update views directly.
     */
    private val observeScheduler by lazy { AndroidSchedulers.mainThread() }

    /**
     * Adds one variant to every list in wishListIds in a single mutation. If the extracted result
     * flag is null, the Single fails with a NullPointerException.
     */
    fun addVariantToWishList(
        variantId: String,
        wishListIds: List<String>,
        recommendId: String?
    ): Single<Boolean> {

        return remote.apolloClient
            .mutate(
                AddWishListItemMutation
                    .builder()
                    .wishListIds(wishListIds)
                    .productVariantId(variantId)
                    .recommendId(recommendId)
                    .build()
            )
            .map(ResultFlagExtractor::invoke)
            .map { it!! }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /**
     * A null id creates a new list, and any other id updates that list's name and description.
     * Both branches emit true on success.
     */
    fun saveWishList(
        id: String?,
        name: String?,
        description: String?
    ): Single<Boolean> {
        return if (id == null) {
            createWishListMutation(name, description)
                .map { true }
        } else {
            remote.apolloClient
                .mutate(
                    UpdateWishListMutation
                        .builder()
                        .wishListId(id)
                        .name(name)
                        .description(description)
                        .build()
                )
                .map(NestedItemExtractorY::invoke)
                .map { true }
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
        }
    }

    /**
     * Emits true once the mutation succeeds and discards the extracted value.
     */
    fun removeWishList(id: String): Single<Boolean> {
        return remote.apolloClient
            .mutate(
                DeleteWishListMutation
                    .builder()
                    .setWishListId(id).build()
            )
            .map(NestedStringExtractor::invoke)
            .map { true }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /**
     * First fetches the ids of all items in the list, then deletes them with removeItems. It emits
     * true on success even when removeItems emits false.
     */
    fun deleteAllProducts(id: String): Single<Boolean> {
        return remote.apolloClient
            .query(
                GetWishListItemIdsQuery
                    .builder()
                    .wishListId(id).build()
            )
            .map(ResultListExtractor::invoke)
            .map { it!!.map { item -> item.id } }
            .flatMap { removeItems(it) }
            .map { true }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /**
     * Deletes the given items in one mutation and emits the server's Boolean. A null result
     * becomes a NullPointerException error.
     */
    fun removeItems(ids: List<String>): Single<Boolean> {
        return remote.apolloClient
            .mutate(
                DeleteWishListItemMutation
                    .builder()
                    .setWishListItemIds(ids).build()
            )
            .map(ResultBooleanExtractor::invoke)
            .map { it!! }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /**
     * Converts the extracted list with ItemListMapper, and a null extracted list fails the Single.
     */
    fun getWishListPage(
        page: Int,
        limit: Int,
        type: Int
    ): Single<List<WishListModel>> {

        return remote.apolloClient
            .query(
                GetWishListQuery
                    .builder()
                    .setOffset(limit)
                    .setLimitItems(type)
                    .setLimit(page).build()
            )
            .map(ResultItemListExtractor::invoke)
            .map { ItemListMapper(it!!) }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /**
     * Before delivering the items of one list, hands their non-null product variants to
     * stockManager.saveItemList.
     */
    fun queryItems(id: String, page: Int, type: Int): Single<List<GetWishListItemsQuery.WishListItem>> {
        return remote.apolloClient.query(
            GetWishListItemsQuery.builder()
                .wishListId(id)
                .offset(type)
                .limit(page)
                .build()
        ).map(ResultPassThrough::invoke)
            .map { it!!.wishListItem }
            .doOnSuccess { items ->
                items
                    .mapNotNull { it.productVariant }
                    .let { stockManager.saveItemList(it) }
            }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /**
     * If the flag is set, dataReturn comes back at once inside a Single. Otherwise syncLocalItems
     * runs first, and its result goes to ConstantResultMapper built around that Single.
     */
    fun <T> returnWhenSynced(dataReturn: T): Single<T> {
        val flow = Single.just(dataReturn)

        if (preferences.getBoolean("WishListManager_PREFS_NAME_IS_SYNCED", false)) return flow
        // fromCallable defers the sync until subscription and runs it on the subscribing thread,
        // because no scheduler is set here.
        return Single.fromCallable(::syncLocalItems)
            .flatMap(ConstantResultMapper(flow)::invoke)
    }

    /**
     * Gson model of one locally stored wish list. Any field missing from the JSON stays null.
     */
    class WishListItem {

        @Expose
        @SerializedName("title")
        val title: LocalizedValue? = null

        @Expose
        @SerializedName("items")
        val items: List<FavoriteItem>? = null

        @Expose
        @SerializedName("description")
        val description: String? = null
    }

    /**
     * A title stored either as literal text per language or as a string resource, referenced by
     * weekday index or by resource id.
     */
    class LocalizedValue {

        @Expose
        @SerializedName("valueId")
        private var valueId: Int? = null

        @Expose
        @SerializedName("valueIndex")
        private var valueIndex: Int? = null

        @Expose
        @SerializedName("valueVi")
        private var valueVi: String? = null

        @Expose
        @SerializedName("valueEn")
        private var valueEn: String? = null

        @Expose
        @SerializedName("valueJa")
        private var valueJa: String? = null

        /**
         * Picks the field for the current language: Japanese, Vietnamese, or English for any other
         * language. If that field is null, it loads the text from resources and caches it there.
         * For example, valueIndex 1 under "ja" with valueJa null loads the Saturday string into
         * valueJa, and later calls return it directly.
         */
        fun getLocalizedValue(application: Application): String? {
            val index = valueIndex
            val valueId = valueId
            // valueIndex wins over valueId when both are set.
            return if (index != null) {
                when (application.resources.locale.language) {
                    "ja" -> valueJa
                        ?: application.getString(defaultDaysOfWeek[index]).also {
                            valueJa = it
                        }
                    "vi" -> valueVi
                        ?: application.getString(defaultDaysOfWeek[index]).also {
                            valueVi = it
                        }
                    else -> valueEn
                        ?: application.getString(defaultDaysOfWeek[index]).also {
                            valueEn = it
                        }
                }
            } else if (valueId != null) {
                when (application.resources.locale.language) {
                    "ja" -> valueJa
                        ?: application.getString(valueId).also {
                            valueJa = it
                        }
                    "vi" -> valueVi
                        ?: application.getString(valueId).also {
                            valueVi = it
                        }
                    else -> valueEn
                        ?: application.getString(valueId).also {
                            valueEn = it
                        }
                }
            } else {
                // With neither an index nor an id, only the English text is returned, whatever the
                // locale, and it may be null.
                valueEn
            }
        }
    }
}
