/*
 * Loads product data for the detail screen and builds its grouped list headers. Requests go
 * through the data source or a lazily read Apollo wrapper. loadProduct reports progress and
 * failure through the shared loading and error LiveData and hands its result to a trigger. The
 * three related-product loaders read a list cached on the optional ProductInfo store, and they
 * fetch and cache it only when that list is absent.
 */
package app.productdetail

import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.fragment.app.Fragment
import app.api.ApiRepository
import app.api.ShopRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.ext.setAbsoluteSizeSpanForText
import app.ext.setColorSpanForText
import app.ext.setFontForText
import app.model2.BrivinixBoxModel
import app.model2.ProductComboModel
import app.model2.ProductModel
import app.model2.ProductSmallModel
import app.prefs.ApolloWrapper
import app.product.detail.BrivinixBoxOrItem
import app.product.detail.BrivinixBoxSubItem
import app.product.detail.FullLineItem
import app.product.detail.LargeLineItem
import app.product.detail.ProductGroupTitleItem
import app.product.detail.ProductSmallLineItem
import app.query.GetBrivinixBoxScheduleQuery
import app.query.GetStandardByIdQuery
import app.schedule.ScheduleResultMapper
import com.google.common.base.Optional
import app.trigger.TriggerLiveData
import app.trigger2.OpenStandardDetail
import com.apollographql.apollo.api.Response
import com.sylatra.consumer.R
import com.sylatra.data.type.UIBlockTrackingType
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The loading and error LiveData are shared, so while one loadProduct call runs, later calls are
 * refused.
 */
class ProductRepository constructor(
    private val remote: ApiRepository,
    private val loading: ToggleLiveData,
    private val error: ErrorLiveData,
    private val dataSource: ShopRepository
) {

    /**
     * remote.apolloWrapper is read on first use of api; that same wrapper is then kept.
     */
    private val apiLazy = lazy {
        remote.apolloWrapper
    }

    private val api: ApolloWrapper by apiLazy

    /**
     * When the response has no data the result is null, and RxJava 2's map signals that as an
     * error.
     */
    private object ProductExtractor : (Response<GetStandardByIdQuery.Data>) -> GetStandardByIdQuery.Node? {
        override fun invoke(
            it: Response<GetStandardByIdQuery.Data>
        ): GetStandardByIdQuery.Node? = it.data()?.node
    }

    /**
     * Unchecked cast: any other node kind throws ClassCastException, which reaches loadProduct's
     * error callback.
     */
    private object ProductCaster : (GetStandardByIdQuery.Node) -> GetStandardByIdQuery.AsStandard {
        override fun invoke(it: GetStandardByIdQuery.Node): GetStandardByIdQuery.AsStandard =
            it as GetStandardByIdQuery.AsStandard
    }

    /**
     * Passes the data source's stream through unchanged, making each emitted model the store's
     * default variant when a store is given.
     */
    fun loadProductDetail(productId: String, store: ProductDetailFragment.ProductInfo?): Observable<ProductModel> {
        return dataSource.getProductDetail(productId)
            .doOnNext {
                store?.setDefaultVariant(it)
            }
    }

    /**
     * Returns null without any request while loading is true; a null loading value counts as idle.
     */
    fun loadProduct(id: String, listener: TriggerLiveData): Disposable? {
        // A load is already running
        if (loading.value == true) {
            return null
        }

        // Set before subscribing so overlapping calls are refused; both callbacks clear it, on
        // success and on failure.
        loading.value = true
        error.value = null

        // The query runs on schedulerApi, and the callbacks that write LiveData run on
        // schedulerUi.
        val subscription = api.query(GetStandardByIdQuery.builder().id(id).build())
            .map(ProductExtractor)
            .map(ProductCaster)
            .subscribeOn(dataSource.schedulerApi)
            .observeOn(dataSource.schedulerUi)

        return subscription.subscribe({
            loading.value = false
            listener.value = OpenStandardDetail(it)
        }, {
            loading.value = false
            // Any failure, including a missing node or failed cast, lands in the shared error
            // LiveData.
            error.value = it
        })
    }

    companion object {

    }

    fun buildComboHeader(input: List<ProductComboModel>, fragment: Fragment): ProductGroupTitleItem {
        val title = fragment.getString(R.string.product_farmibox_section_farmibox_text)
        val spannableTitle = SpannableStringBuilder(title)
            .setFontForText(
                "fonts/Montserrat-SemiBold.ttf", title,
                fragment.resources.assets
            )
            .setAbsoluteSizeSpanForText(16, title)
            .setColorSpanForText(Color.BLACK, title)

        val headerItem = ProductGroupTitleItem(spannableTitle, ProductGroupTitleItem.GroupType.PRODUCT_COMBO)

        val subItemSize = input.size
        // One sub-item per combo, with a thin line between neighbours but none after the last.
        // Three combos give item, line, item, line, item; an empty list gives no sub-items.
        input.forEachIndexed { index, item ->
            headerItem.addSubItem(BrivinixBoxSubItem(item))
            if (index + 1 < subItemSize) {
                headerItem.addSubItem(ProductSmallLineItem())
            }
        }

        return headerItem
    }

    fun buildBrivinixBoxHeader(input: List<BrivinixBoxModel.BrivinixBoxItem>, fragment: Fragment, boxTitle: String?): ProductGroupTitleItem {
        val unit = fragment.getString(R.string.your_order_detail_product_unit_text)
        var unitCode = ""
        // The plural suffix is added only for more than one item; two items give "(2 " plus unit,
        // suffix and ")".
        if (input.size > 1) {
            unitCode = fragment.getString(R.string.your_order_detail_product_unit_text_multi)
        }

        val numberProductText = "(" + input.size + " " + unit + unitCode + ")"
        val functionTitle = "Brivinix Box"
        // A null boxTitle is written into the text as null, and the dark color below is then
        // skipped.
        val title = "$functionTitle\n$boxTitle $numberProductText"
        val styledTitle = SpannableStringBuilder(title)
            .setFontForText("fonts/Montserrat-SemiBold.ttf", title, fragment.resources.assets)
            .setAbsoluteSizeSpanForText(16, title)
            .setColorSpanForText(Color.parseColor("#ff9c9c9c"), title)
            .setColorSpanForText(Color.parseColor("#ff68c644"), numberProductText)
        val spannableTitle = if (boxTitle != null) {
            styledTitle.setColorSpanForText(Color.parseColor("#ff333132"), boxTitle)
        } else {
            styledTitle
        }

        val headerItem = ProductGroupTitleItem(spannableTitle, ProductGroupTitleItem.GroupType.BRIVINIX_BOX, false)

        val subItemSize = input.size
        // Two parents with two and one sub-items give: full line, sub, or, sub, full line, sub,
        // large line.
        input.forEachIndexed { indexParent, itemParent ->
            if (indexParent == 0) {
                headerItem.addSubItem(FullLineItem())
            }

            val itemSize = itemParent.brivinixBoxSubItems.size
            itemParent.brivinixBoxSubItems.forEachIndexed { index, item ->
                headerItem.addSubItem(BrivinixBoxSubItem(item))
                if (index + 1 != itemSize) {
                    headerItem.addSubItem(BrivinixBoxOrItem())
                }
            }

            // A full line goes between parents only when this parent had sub-items; the last
            // parent always ends with a large line, even when empty.
            if (indexParent + 1 != subItemSize && itemSize > 0) {
                headerItem.addSubItem(FullLineItem())
            } else if (indexParent + 1 == subItemSize) {
                headerItem.addSubItem(LargeLineItem())
            }
        }

        return headerItem
    }

    /** The customer's schedule of a box variant on the shop, if it has one. */
    fun loadBoxSchedule(variantId: String): Single<Optional<GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule>> =
        api.query(GetBrivinixBoxScheduleQuery.builder().skipVariant(true).variantId(variantId).build())
            .map(ScheduleResultMapper)

    /**
     * Sends a VIEW_PRODUCT tracking event to the data source and returns its stream unchanged.
     */
    fun trackProductView(source: String?, productId: String, referrer: String?): Observable<Boolean> {
        return dataSource.uiBlockTracking(UIBlockTrackingType.VIEW_PRODUCT, source, productId, referrer)
    }

    // Uses the list kept in the store; when it is missing, loads it and keeps it there.
    fun loadBrandProducts(productId: String, store: ProductDetailFragment.ProductInfo?): Observable<List<ProductSmallModel>> {
        // The callable throws when the store or its list is missing, and any such error switches
        // to a fetch with the arguments 10 and 0. With no store nothing is cached, so every call
        // fetches.
        return Observable.fromCallable { getBrandProducts(store) }
            .onErrorResumeNext { _: Throwable ->
                return@onErrorResumeNext dataSource.getRelatedProductsByProductId(productId, 10, 0).doOnNext {
                    store?.productsBrand = it
                }
            }
    }

    /**
     * Same cache-then-fetch pattern, using productsRelated and getRelatedProductsByBrandId.
     */
    fun loadBuyToBuyWithProducts(productId: String, store: ProductDetailFragment.ProductInfo?): Observable<List<ProductSmallModel>> {
        return Observable.fromCallable { getRelatedProducts(store) }
            .onErrorResumeNext { _: Throwable ->
                return@onErrorResumeNext dataSource.getRelatedProductsByBrandId(productId, 10, 0).doOnNext {
                    store?.productsRelated = it
                }
            }
    }

    fun loadCategoryRelatedProducts(productId: String, store: ProductDetailFragment.ProductInfo?): Observable<List<ProductSmallModel>> {
        return Observable.fromCallable { getCategoryProducts(store) }
            .onErrorResumeNext { _: Throwable ->
                return@onErrorResumeNext dataSource.getRelatedProducts(productId, 10, 0).doOnNext {
                    store?.productsCategory = it
                }
            }
    }

    /**
     * The !! turns a null store or list into a NullPointerException, which makes the loaders
     * fetch; the two helpers below work the same way.
     */
    private fun getBrandProducts(store: ProductDetailFragment.ProductInfo?): List<ProductSmallModel> {
        return store?.productsBrand!!
    }

    private fun getRelatedProducts(store: ProductDetailFragment.ProductInfo?): List<ProductSmallModel> {
        return store?.productsRelated!!
    }

    private fun getCategoryProducts(store: ProductDetailFragment.ProductInfo?): List<ProductSmallModel> {
        return store?.productsCategory!!
    }

}
