/*
 * Builds the app's network clients once, lazily, and exposes one RxJava-returning method per
 * backend call. GraphQL reads and writes go through an Apollo client wrapped in ApolloWrapper
 * together with the local data source and session providers. Map, upload and payment calls use
 * separate Retrofit clients that each get their HTTP client from the same ApiClient. Each GraphQL
 * method builds a query, runs it, unwraps data() with a non-null assertion, casts the returned
 * node to the expected type and converts the Single to an Observable, so a null payload or a node
 * of another type fails the stream. Remote config defaults are set when the repository is
 * constructed, before any fetch.
 */
package app.api

import app.converter.ProductAccumulator
import app.cart.SessionRepository
import app.model2.ProductCellModel
import app.model2.ProductModel
import app.model2.ProductSmallModel
import app.mutation.UiBlockProductTrackingMutation
import app.mutation.UpdateCartTrackingMutation
import app.network.api.GeocodeApi
import app.network.api.GoongApi
import app.network.api.ScbPayApi
import app.network.api.AvatarApi
import app.places.model.GeocodeResponse
import app.places.model.ReverseGeocodeResponse
import app.prefs.ApolloWrapper
import app.prefs.LocalDataSource
import app.query.BrandDetailQuery
import app.query.FullProductQuery
import app.query.GetArticleDetailQuery
import app.query.GetBrandsProductByIdQuery
import app.query.GetCategoryQuery
import app.query.GetProductCellModelsQuery
import app.query.GetProductGroupByIdQuery
import app.query.GetProductRecentViewListQuery
import app.query.GetRelatedProductByIdQuery
import app.query.GetUIBoardQuery
import app.query.ProductJustForYouQuery
import app.query.ProductsInCategoryQuery
import app.query.RecentOrderProductsQuery
import app.query.RelatedProductByBuyToBuyQuery
import com.sylatra.consumer.R
import com.sylatra.data.type.ArticleType
import com.sylatra.data.type.CartItemInput
import com.sylatra.data.type.CustomType
import com.sylatra.data.type.UIBlockTrackingType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Provider
import com.apollographql.apollo.ApolloClient
import retrofit2.Retrofit
import io.reactivex.Single
import io.reactivex.Observable
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Only firebaseRemoteConfig is resolved here, through get() on each use; manager and local are
 * handed unresolved to ApolloWrapper.
 */
class ApiRepository(
        private val manager: Provider<SessionRepository>,
        private val httpBuilder: ApiClient,
        private val local: Provider<LocalDataSource>,
        private val firebaseRemoteConfig: Provider<FirebaseRemoteConfig>,
) {

    /**
     * Adapter registered for the FORMATTEDTEXT custom scalar; being lazy, it is created only when
     * the Apollo client is first built.
     */
    private val placesClient: ProductAccumulator by lazy { ProductAccumulator() }

    /**
     * When the brivinix.server system property is set, "graphql" is appended with no separator, so
     * the property must end with a slash: "host/" becomes "host/graphql", while "host" would
     * become "hostgraphql".
     */
    private val apolloClientBuilder: ApolloClient by lazy {
        ApolloClient.builder()
                .okHttpClient(httpBuilder.buildClient())
                .addCustomTypeAdapter(CustomType.FORMATTEDTEXT, placesClient)
                .serverUrl(System.getProperty("brivinix.server")?.let { it + "graphql" } ?: "https://api.market.example/graphql")
                .build()
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still build a single
     * wrapper and a single Apollo client.
     */
    val apolloClient: ApolloWrapper by lazy {
        val client = apolloClientBuilder
        ApolloWrapper(client, local, manager)
    }

    /** The same wrapper as apolloClient; callers use either name. */
    val apolloWrapper: ApolloWrapper get() = apolloClient

    /**
     * The RxJava2 call adapter lets the interface return Single or Observable, and Gson parses the
     * JSON bodies.
     */
    val googleClient: GeocodeApi by lazy {
        Retrofit.Builder()
                .baseUrl("https://maps.googleapis.com/")
                .client(httpBuilder.buildClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GeocodeApi::class.java)
    }
    /**
     * Backs geocodeAddress, reverseGeocode, getPlaceDetail and getPlaceSuggestList; nothing
     * outside this class can reach it.
     */
    private val goongIOService: GoongApi by lazy {
        Retrofit.Builder()
                .baseUrl("https://rsapi.goong.io/")
                .client(httpBuilder.buildClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GoongApi::class.java)
    }
    /**
     * Reads the same brivinix.server property as the GraphQL endpoint but uses it unchanged;
     * Retrofit rejects a base URL that does not end with a slash.
     */
    val uploadClient: AvatarApi by lazy {
        Retrofit.Builder()
                .baseUrl(System.getProperty("brivinix.server") ?: "https://api.market.example/")
                .client(httpBuilder.buildClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AvatarApi::class.java)
    }
    /**
     * The scalars converter is added before Gson because Retrofit uses the first converter that
     * accepts a type, so String results such as requestPaymentStatus arrive as raw text rather
     * than being parsed as JSON.
     */
    private val scbGatewayApi: ScbPayApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("brivinix.server") ?: "https://api.market.example/")
            .client(httpBuilder.buildClient())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ScbPayApi::class.java)
    }

    /**
     * Until a fetched config is activated, getters return the values from this XML resource.
     */
    init {
        firebaseRemoteConfig.get().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * Emits true once values are fetched and activation has been started, false when the task ends
     * unsuccessfully without an exception, and an error when it has one. The cache interval comes
     * from the config settings; a value of 0 is replaced, so fetch(300) reuses values fetched
     * within the last 300 seconds.
     */
    fun observeRemoteConfigUpdate(): Single<Boolean> {
        return Single.create { emitter ->
            var duration = firebaseRemoteConfig.get().getInfo().getConfigSettings().getMinimumFetchIntervalInSeconds()
            if (duration == 0L) {
                // Fall back to a 300-second fetch interval when none is configured
                duration = 300
            }
            // On failure both the complete listener and the failure listener can run; the
            // isDisposed checks stop the second onError from reaching an emitter that the first
            // one already terminated.
            firebaseRemoteConfig.get().fetch(duration).addOnCompleteListener { task ->
                if (task.exception != null) {
                    if (!emitter.isDisposed) {
                        emitter.onError(task.exception!!)
                    }
                } else if (task.isSuccessful) {
                    // The Task returned by activate is not awaited, so true is emitted while
                    // activation may still be in progress.
                    firebaseRemoteConfig.get().activate()
                    if (!emitter.isDisposed) emitter.onSuccess(true)
                } else {
                    if (!emitter.isDisposed) emitter.onSuccess(false)
                }
            }.addOnFailureListener {
                if (!emitter.isDisposed) emitter.onError(it)
            }
        }
    }

    /**
     * curPage is sent unchanged as the offset, so the caller decides whether it counts items or
     * pages.
     */
    fun fetchRecommendations(numberResponse: Int, curPage: Int): Observable<List<RecentOrderProductsQuery.RecentOrderProduct>> {
        val query = RecentOrderProductsQuery.builder()
                .setLimit(numberResponse)
                .setOffset(curPage)
                .build()
        return apolloClient.query(query).map { it.data()!!.recentOrderProducts2 }
                .toObservable()
    }

    /**
     * Returns the related-by-category products of the node with this id; a node that is not a
     * product raises ClassCastException in the stream.
     */
    fun fetchProductGroups(id: String, numberResponse: Int, curPage: Int): Observable<List<ProductSmallModel>> {
        val query = GetRelatedProductByIdQuery.builder()
                .id(id)
                .limit(numberResponse)
                .skip(curPage)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNode() }
                .map { it as GetRelatedProductByIdQuery.AsProduct }
                .map { product -> product.relatedProductsByCategory.map { it.fragments.productSmallModel } }
                .toObservable()
    }

    /**
     * Same flow as fetchProductGroups, but reads the brand-related list through the generated
     * accessor methods.
     */
    fun fetchProductsByGroup(id: String, numberResponse: Int, curPage: Int): Observable<List<ProductSmallModel>> {
        val query = GetBrandsProductByIdQuery.builder()
                .id(id)
                .limit(numberResponse)
                .skip(curPage)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNode() }
                .map { it as GetBrandsProductByIdQuery.AsProduct }
                .map { product -> product.relatedProductByBrands2().map { it.fragments().productSmallModel() } }
                .toObservable()
    }

    /**
     * Same flow again, reading the products the node returns through relatedProductByBuyToBuy.
     */
    fun fetchCategoryItems(id: String, numberResponse: Int, curPage: Int): Observable<List<ProductSmallModel>> {
        val query = RelatedProductByBuyToBuyQuery.builder()
                .setId(id)
                .setLimit(numberResponse)
                .setSkip(curPage)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNode() }
                .map { it as RelatedProductByBuyToBuyQuery.AsProduct }
                .map { product -> product.relatedProductByBuyToBuy().map { it.fragments().productSmallModel() } }
                .toObservable()
    }

    /**
     * Variants are requested for every type except PRODUCT_GROUP, a null type included.
     */
    fun fetchArticle(id: String, type: ArticleType?): Observable<GetArticleDetailQuery.AsArticle> {
        val isMaintenance = type != ArticleType.PRODUCT_GROUP
        val query = GetArticleDetailQuery.builder()
                .setIncludeVariants(isMaintenance)
                .setArticleId(id)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNode() as GetArticleDetailQuery.AsArticle }
                .toObservable()
    }

    /**
     * The action argument is sent as the recommend id, and blockId and productId may be null.
     */
    fun sendBlockTracking(type: UIBlockTrackingType, blockId: String?, productId: String?, action: String?): Observable<UiBlockProductTrackingMutation.Data> {
        val mutation = UiBlockProductTrackingMutation.builder()
                .setType(type)
                .setUiBlockId(blockId)
                .setProductId(productId)
                .setRecommendId(action)
                .build()
        // Unlike sendTracking, a mutation result with no data fails the stream through the
        // non-null assertion.
        return apolloClient.mutate(mutation)
                .map { it.data()!! }
                .toObservable()
    }

    /**
     * isProductReferral is sent as the isLoadMore variable, and curPage as skip.
     */
    fun fetchDetails(id: String, numberResponse: Int, curPage: Int, isProductReferral: Boolean): Observable<BrandDetailQuery.AsBrand> {
        val query = BrandDetailQuery.builder()
                .id(id)
                .limit(numberResponse)
                .skip(curPage)
                .isLoadMore(isProductReferral)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNode() }
                .map { it as BrandDetailQuery.AsBrand }
                .toObservable()
    }

    fun sendTracking(sessionId: String, trackingIps: List<CartItemInput>): Observable<Boolean> {
        val mutation = UpdateCartTrackingMutation.builder()
                .setSessionId(sessionId)
                .setCartItemInputs(trackingIps)
                .build()
        // A missing payload or a null updateCartTracking result maps to false instead of an error.
        return apolloClient.mutate(mutation)
                .map {
                    it.data()?.updateCartTracking() ?: false
                }
                .toObservable()
    }

    /**
     * inCategory is always true here, so only the id, limit and skip values vary between calls.
     */
    fun fetchBlocks(id: String, numberResponse: Int, curPage: Int): Observable<GetCategoryQuery.AsCategory> {
        val query = GetCategoryQuery.builder()
                .id(id)
                .limit(numberResponse)
                .skip(curPage)
                .inCategory(true)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNode() as GetCategoryQuery.AsCategory }
                .toObservable()
    }

    /**
     * Returns the body as a plain string via the scalars converter, with no parsing in this class.
     */
    fun requestPaymentStatus(transactionId: String): Single<String> {
        return scbGatewayApi
            .getTransactionInfo(transactionId)
    }

    /**
     * The address goes first and the key second here, while reverseGeocode passes the key first.
     */
    fun geocodeAddress(apiKey: String?, address: String?): Single<GeocodeResponse> {
        return goongIOService
                .geocode(address, apiKey)
    }

    /**
     * A fixed coordinate pair is sent with every request; the address argument is passed after it.
     */
    fun reverseGeocode(apiKey: String?, address: String?): Single<ReverseGeocodeResponse> {
        return goongIOService
                .reverseGeocode(apiKey, "10.823099,106.629662", address)
    }

    // Details of a picked place: the first geocode result for its place id.
    fun getPlaceDetail(placeId: String?, apiKey: String?): Single<app.places.model.ResultsItem> {
        // Null ids or keys become empty strings; null results or an empty list fail the Single at
        // results!! or first().
        return goongIOService
                .geocodeByPlaceId(placeId ?: "", apiKey ?: "")
                .map { it.results!!.first() }
    }

    // Address suggestions for the typed text, biased to the same fixed location, emitted one by one.
    fun getPlaceSuggestList(query: String?, apiKey: String?): io.reactivex.Flowable<app.places.model.PlaceSuggestion> {
        // Null predictions become an empty list, so the Flowable then completes without emitting
        // anything.
        return goongIOService
                .autoComplete(apiKey ?: "", "10.823099,106.629662", query ?: "")
                .flattenAsFlowable { it.predictions ?: emptyList() }
    }

    /**
     * The set is copied to a list for the query; nulls and nodes that are not product variants are
     * dropped, and associateBy keeps the last model for any repeated id.
     */
    fun fetchShopsByIds(ids: HashSet<String>): Observable<Map<String, ProductCellModel>> {
        val query = GetProductCellModelsQuery.builder()
                .setIds(ids.toList())
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNodes }
                .map { cells -> cells.mapNotNull { (it as? GetProductCellModelsQuery.AsProductVariant)?.fragments?.productCellModel } }
                .map { models -> models.associateBy { it.id } }
                .toObservable()
    }

    /**
     * Expects a product node and emits only its productModel fragment, not the whole node.
     */
    fun fetchUserProfile(id: String): Observable<ProductModel> {
        val query = FullProductQuery.builder()
                .id(id)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNode() }
                .map { it as FullProductQuery.AsProduct }
                .map { it.fragments().productModel }
                .toObservable()
    }

    /**
     * Same shape as fetchDetails: page is sent as skip and isProductReferral as isLoadMore.
     */
    fun fetchOrderDetails(
            id: String, maxItems: Int, page: Int, isProductReferral: Boolean): Observable<GetProductGroupByIdQuery.AsProductGroup> {
        val query = GetProductGroupByIdQuery.builder()
                .id(id)
                .limit(maxItems)
                .skip(page)
                .isLoadMore(isProductReferral)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNode() }
                .map { it as GetProductGroupByIdQuery.AsProductGroup }
                .toObservable()
    }

    /**
     * Reads node() rather than publicNode() and expects a customer node; page and maxItems may be
     * null and are passed on as given, and null entries are removed from the list.
     */
    fun fetchNotifications(id: String, page: Int?, maxItems: Int?): Observable<List<GetProductRecentViewListQuery.RecentViewedList>> {
        val query = GetProductRecentViewListQuery.builder()
                .id(id)
                .skip(page)
                .limit(maxItems)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.node() }
                .map { (it as GetProductRecentViewListQuery.AsCustomer).recentViewedList }
                .map { list ->
                    list.filterNotNull()
                }
                .toObservable()
    }

    /**
     * The node must be a category; each of its products is reduced to its productSmallModel
     * fragment.
     */
    fun fetchCustomers(id: String, numberResponse: Int, curPage: Int): Observable<List<ProductSmallModel>> {
        val query = ProductsInCategoryQuery.builder()
                .id(id)
                .limit(numberResponse)
                .skip(curPage)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNode() as ProductsInCategoryQuery.AsCategory }
                .map { category -> category.products.map { it.fragments.productSmallModel } }
                .toObservable()
    }

    /**
     * Reads publicNode2() and casts it, so any other node type fails the stream.
     */
    fun fetchOrders(id: String, maxItems: Int, page: Int): Observable<ProductJustForYouQuery.AsProductJustForYou> {
        val query = ProductJustForYouQuery.builder()
                .id(id)
                .skip(page)
                .limit(maxItems)
                .build()
        return apolloClient.query(query)
                .map { it.data()!!.publicNode2() }
                .map { it as ProductJustForYouQuery.AsProductJustForYou }
                .toObservable()
    }

    /**
     * The caller builds the query, so every variable is set outside this method and only the
     * uiBoard field is returned.
     */
    fun updateItem(query: GetUIBoardQuery): Observable<GetUIBoardQuery.UiBoard> {
        return apolloClient.query(query)
                .map { it.data()!!.uiBoard }
                .toObservable()
    }

    companion object
}
