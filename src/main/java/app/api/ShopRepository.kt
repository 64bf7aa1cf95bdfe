/*
 * Wraps remote API calls in RxJava Observables for screens that list, detail and track shop
 * products. Each method takes its stream from ApiRepository and, for most calls, passes the result
 * through an AppDatabase method that turns it into the type the method returns. All methods share
 * two lazily created schedulers: subscription always runs on schedulerApi, and some methods also
 * add observeOn(schedulerUi) so results reach the Android main thread. Nothing runs until a caller
 * subscribes.
 */
package app.api

import app.model.product.StockInfo
import app.model2.ProductCellModel
import app.model2.ProductSmallModel
import app.model2.ProductModel
import app.query.GetArticleDetailQuery
import app.query.BrandDetailQuery
import app.query.GetCategoryQuery
import app.query.GetProductGroupByIdQuery
import app.query.GetProductRecentViewListQuery
import app.query.GetUIBoardQuery
import app.query.ProductJustForYouQuery
import app.query.RecentOrderProductsQuery
import com.sylatra.data.type.ArticleType
import com.sylatra.data.type.UIBlockTrackingType
import com.sylatra.room.AppDatabase
import android.os.AsyncTask

/**
 * Holds no state of its own beyond the two schedulers, which every method reuses.
 */
class ShopRepository(
    private val remote: ApiRepository,
    private val database: AppDatabase
) {
    // Background scheduler for API calls
    val schedulerApi: io.reactivex.Scheduler by lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    /**
     * Built only on first access, so a method that has no observeOn never touches the main thread.
     */
    val schedulerUi: io.reactivex.Scheduler by lazy { io.reactivex.android.schedulers.AndroidSchedulers.mainThread() }

    /**
     * Returns the remote list unchanged, with no database step, and delivers it on the main
     * thread.
     */
    fun getProductRecentViews(userId: String, pageNo: Int, pageSize: Int): io.reactivex.Observable<List<GetProductRecentViewListQuery.RecentViewedList>> = remote
            .fetchNotifications(userId, pageNo, pageSize)
            .subscribeOn(schedulerApi)
            .observeOn(schedulerUi)

    /**
     * The remote result goes through cacheDefaultVariants before delivery, so failures there reach
     * the subscriber as onError. pageNo and pageSize are forwarded without checks.
     */
    fun getProductsInCategory(id: String, pageNo: Int, pageSize: Int): io.reactivex.Observable<List<ProductSmallModel>> = remote
            .fetchCustomers(id, pageNo, pageSize)
            .map { database.cacheDefaultVariants(it) }
            .subscribeOn(schedulerApi)
            .observeOn(schedulerUi)

// Lịch sử mua hàng
    fun getRecentPurchases(pageNo: Int, pageSize: Int): io.reactivex.Observable<List<RecentOrderProductsQuery.RecentOrderProduct>> = remote
            .fetchRecommendations(pageNo, pageSize)
            .subscribeOn(schedulerApi)
            .observeOn(schedulerUi)

// Liên quan đến product
    fun getRelatedProducts(id: String, pageNo: Int, pageSize: Int): io.reactivex.Observable<List<ProductSmallModel>> = remote
            .fetchProductGroups(id, pageNo, pageSize)
            .map { database.cacheDefaultVariants(it) }
            .subscribeOn(schedulerApi)
            .observeOn(schedulerUi)

    /**
     * Same shape as getRelatedProducts and getRelatedProductsByBrandId: remote fetch,
     * cacheDefaultVariants, then delivery on the main thread. Only the remote call differs.
     */
    fun getRelatedProductsByProductId(id: String, pageNo: Int, pageSize: Int): io.reactivex.Observable<List<ProductSmallModel>> = remote
            .fetchProductsByGroup(id, pageNo, pageSize)
            .map { database.cacheDefaultVariants(it) }
            .subscribeOn(schedulerApi)
            .observeOn(schedulerUi)

    /**
     * id is passed straight to fetchCategoryItems; no brand-specific handling is done here.
     */
    fun getRelatedProductsByBrandId(id: String, pageNo: Int, pageSize: Int): io.reactivex.Observable<List<ProductSmallModel>> = remote
            .fetchCategoryItems(id, pageNo, pageSize)
            .map { database.cacheDefaultVariants(it) }
            .subscribeOn(schedulerApi)
            .observeOn(schedulerUi)

// Get Board
    fun getUIBoard(query: GetUIBoardQuery): io.reactivex.Observable<Pair<GetUIBoardQuery.UiBoard, List<ProductSmallModel>>> = remote
            .updateItem(query)
            .map { database.cacheBoardProducts(it) }
            .subscribeOn(schedulerApi)

// Tracking UIBlock
    fun uiBlockTracking(
            type: UIBlockTrackingType,
            blockId: String? = null,
            boardId: String? = null,
            productId: String? = null
    ): io.reactivex.Observable<Boolean> = remote
            .sendBlockTracking(type, blockId, boardId, productId)
            .map { it.uiBlockProductTracking!! }
            .subscribeOn(schedulerApi)
            .observeOn(schedulerUi)

    /**
     * type may be null and is forwarded as is. Unlike the list methods, this chain ends at
     * subscribeOn(schedulerApi) with no observeOn(schedulerUi).
     */
    fun getArticleDetail(id: String, type: ArticleType?): io.reactivex.Observable<Pair<GetArticleDetailQuery.AsArticle, List<StockInfo>>> = remote
            .fetchArticle(id, type)
            .map { database.cacheLandingPage(it) }
            .subscribeOn(schedulerApi)

    /**
     * Has no observeOn, so the subscriber gets the brand on whatever thread map emits on, not on
     * schedulerUi. skipProducts is forwarded as is.
     */
    fun getBrandDetail(id: String, pageNo: Int, pageSize: Int, skipProducts: Boolean): io.reactivex.Observable<BrandDetailQuery.AsBrand> = remote
            .fetchDetails(id, pageNo, pageSize, skipProducts)
            .map { database.cacheProducts(it) }
            .subscribeOn(schedulerApi)

    /**
     * Returns the category together with a product list as a Pair, both produced by
     * cacheChildCategories. Like getBrandDetail, it has no observeOn.
     */
    fun getCategory(id: String, pageNo: Int, pageSize: Int): io.reactivex.Observable<Pair<GetCategoryQuery.AsCategory, List<ProductSmallModel>>> = remote
            .fetchBlocks(id, pageNo, pageSize)
            .map { database.cacheChildCategories(it) }
            .subscribeOn(schedulerApi)

// Get Product Just For You
    fun getProductsJustForYou(id: String, limit: Int, skip: Int): io.reactivex.Observable<ProductJustForYouQuery.AsProductJustForYou> = remote
            .fetchOrders(id, limit, skip)
            .map { database.cacheJustForYou(it) }
            .observeOn(schedulerUi)
            .subscribeOn(schedulerApi)

    /**
     * Taking a HashSet means the same id cannot be sent twice. The result is a Map keyed by
     * String, built by cacheCategoryPromotions.
     */
    fun getProductCellModels(ids: HashSet<String>): io.reactivex.Observable<Map<String, ProductCellModel>> = remote
            .fetchShopsByIds(ids)
            .map { groups -> database.cacheCategoryPromotions(groups) }
            .subscribeOn(schedulerApi)

// Product Detail
    fun getProductDetail(id: String): io.reactivex.Observable<ProductModel> = remote
            .fetchUserProfile(id)
            .map { database.cacheProductVariants(it) }
            .subscribeOn(schedulerApi)
            .observeOn(schedulerUi)

    /**
     * skipVariants is forwarded to the remote call. There is no observeOn, so callers that update
     * views must switch threads themselves.
     */
    fun getProductGroup(id: String, pageNo: Int, pageSize: Int, skipVariants: Boolean): io.reactivex.Observable<GetProductGroupByIdQuery.AsProductGroup> = remote
            .fetchOrderDetails(id, pageNo, pageSize, skipVariants)
            .map { database.cacheProductList(it) }
            .subscribeOn(schedulerApi)
}
