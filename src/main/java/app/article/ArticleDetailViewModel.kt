/*
 * Loads one article's detail from the shop repository on the IO scheduler and turns it into a list
 * of flexible adapter items. It publishes that list, and a bottom toolbox item, through LiveData.
 * initArticle must run first: it stores the layout numbers and starts a load only for an id not
 * yet loaded. bindArticle builds the items, then writes the stock references to the database under
 * a random key that articleItemsLiveData observes. Later, setVariants and onVariantChanged walk
 * both item lists and the toolbox to set the current variant and look up its stock entry, while
 * onViewUpdated derives the floating product flag from scroll state.
 */
package app.article

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.api.ShopRepository
import app.cart.CartViewModel as ProductManager
import app.communicator.ErrorLiveData
import app.communicator.FragmentCommunicator
import app.data.model.VariantInfo
import base.BaseFlexibleItem
import disposables.DisposableMap
import app.ext.mapProductType
import app.ext.firstTypeNameOfFunction as typenameProduct
import app.home.items.ActionListener
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.model.product.ReferenceInfo
import app.model.product.StockInfo
import app.query.GetArticleDetailQuery
import app.relatedproducts.RelatedProductsViewModel
import app.trigger.TriggerLiveData
import app.ui.product.ArticleContentItem
import app.ui.product.ArticleProductGroupTitleItem as ArticleHeaderItem
import app.ui.product.ShortDescriptionItem as ArticleSummaryItem
import app.ui.product.ProductDetailToolbox
import app.ui.product.ArticleProductTitleItem as ProductHeaderItem
import app.ui.product.ProductSearchItem
import app.ui.product.VariantListItem
import com.sylatra.data.type.ArticleType
import com.sylatra.presentation.article.ArticleActivity
import com.sylatra.room.AppDatabase
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import app.model2.ArticleProductModel
import app.model2.ArticleVariant

class ArticleDetailViewModel(
    private val errorLiveData: ErrorLiveData,
    private val refreshTrigger: TriggerLiveData,
    private val productManager: ProductManager,
    private val communicator: FragmentCommunicator,
    private val dataSource: ShopRepository,
    private val database: AppDatabase,
    private val remoteSource: ApiRepository
) : ViewModel(), ArticleActivity.ArticleViewModel {

    override fun getBarStyle(): MutableLiveData<RelatedProductsViewModel.AppBarStyle> = themeLiveData

    /**
     * Seeds themeLiveData on its first access; nothing in this class reassigns it afterwards.
     */
    private var theme = RelatedProductsViewModel.AppBarStyle.TransparentWithBanner
    /**
     * Set by bindArticle only for PRODUCT articles and cleared at the start of every bind, so
     * onViewUpdated does nothing until a header exists.
     */
    private var productItem: ProductHeaderItem? = null
    /**
     * The single product row of a non-group article; it stays null for product groups, which also
     * keeps onViewUpdated idle for them.
     */
    private var defaultVariantItem: ProductSearchItem? = null
    /**
     * The last list passed to setVariants; findStockInfo searches it, and until it is set every
     * lookup yields null.
     */
    private var variants: List<VariantInfo?>? = null
    override var articleSlug: String? = null
    override var currentId: String? = null
    override var title: String? = null
    private var caption: String? = null
    /**
     * The next three values are overwritten on every initArticle call, even for the same id, but
     * are read only when bindArticle builds a VariantListItem.
     */
    private var columnCount: Int = 0
    private var spacing: Int = 0
    private var padding: Int = 0
    private var currentVariant: ArticleVariant? = null
    private var currentArticle: ArticleProductModel? = null
    /**
     * handleLoadError resets this to "" so that calling initArticle again with the same id passes
     * the inequality check and loads again.
     */
    private var loadedId: String = ""
    override var articleType: ArticleType? = null
    private val compositeDisposable by lazy { DisposableMap() }

    override fun getBottomItemLiveData() = selectedGroupLiveData
    override fun getBottomVisibleLiveData() = tapEnabledLiveData
    override fun getBouncing() = loadingFlagLiveData
    override fun getDynamicProductLiveData() = flagLiveData
    override fun getInitLiveData() = itemsLiveData
    override fun getItems() = detailItemsLiveData
    override fun getVariantInfoList() = articleItemsLiveData

    override fun getSelectedVariant(): ArticleVariant? = currentVariant
    override fun getProduct(): ArticleProductModel? = currentArticle
    override fun getVariantLiveData(): MutableLiveData<ArticleVariant> = variantLiveData

    // Key under which the stock references of this screen are stored in the database
    private val articleKey by lazy { UUID.randomUUID().toString() }
    private val itemsLiveData by lazy { MutableLiveData<List<IFlexible<*>>>() }
    private val detailItemsLiveData by lazy { MutableLiveData<List<IFlexible<*>>>() }
    private val loadingFlagLiveData by lazy { MutableLiveData<Boolean>().apply { setValue(false) } }
    private val themeLiveData by lazy { MutableLiveData<RelatedProductsViewModel.AppBarStyle>().apply { setValue(theme) } }
    /**
     * Without the renamed getter, this private property's JVM getter would have the same signature
     * as the getVariantLiveData override.
     */
    @get:JvmName("variantLiveDataValue")
    private val variantLiveData by lazy { MutableLiveData<ArticleVariant>() }
    private val flagLiveData by lazy { MutableLiveData<Boolean>() }
    private val selectedGroupLiveData by lazy { MutableLiveData<ProductDetailToolbox?>() }
    private val tapEnabledLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * A Room query for the references stored under articleKey; it emits again after fetchStocks
     * replaces them, and is exposed through getVariantInfoList.
     */
    private val articleItemsLiveData by lazy { database.uiBlockDao().observeReferenceLinks(articleKey) }

    private var summaryItem: ProductDetailToolbox? = null

    /**
     * Set true when initArticle starts a load, and back to false by bindArticle or
     * handleLoadError.
     */
    private var loading = false

    // Cleared once a product of a group is found in stock
    override var available = true

    /**
     * Used for both subscribeOn and observeOn, so bindArticle runs on a background thread, which
     * is why it publishes with postValue.
     */
    private val ioScheduler by lazy { Schedulers.io() }


    /**
     * Tells the toolbox to refresh later; it does nothing while summaryItem is null.
     */
    override fun release() {
        summaryItem?.markPendingRefresh()
    }

    /**
     * The flag is true only when the header is scrolled out and the default row is not partially
     * visible. A visible header gives false, as does a scrolled-out header with the row partly
     * shown. Each branch posts only when the current value differs.
     */
    override fun onViewUpdated() {
        val item = productItem
        val itemVariant = defaultVariantItem

        if (item != null && itemVariant != null) {
            val partiallyVisible = itemVariant.isPartiallyVisible()

            if (!item.isScrolledOut()) {
                if (getDynamicProductLiveData().getValue() != false) {
                    getDynamicProductLiveData().postValue(false)
                }
            } else {
                if (!partiallyVisible) {
                    if (getDynamicProductLiveData().getValue() != true) {
                        getDynamicProductLiveData().postValue(true)
                    }
                } else {
                    if (getDynamicProductLiveData().getValue() != false) {
                        getDynamicProductLiveData().postValue(false)
                    }
                }
            }

            // For PRODUCT articles, bottom visibility mirrors the default row's partial visibility
            // on every call, without the change check.
            if (articleType == ArticleType.PRODUCT) {
                getBottomVisibleLiveData().postValue(partiallyVisible)
            }
        }
    }

    /**
     * summaryItem belongs to neither list, so it gets the variant on its own before observers
     * receive it.
     */
    override fun onVariantChanged(variant: ArticleVariant) {
        currentVariant = variant
        getInitLiveData().getValue()?.forEach { flexibleItem ->
            applyVariant(variant, flexibleItem)
        }
        getItems().getValue()?.forEach { flexibleItem ->
            applyVariant(variant, flexibleItem)
        }

        applyVariant(variant, summaryItem)
        variantLiveData.postValue(variant)
    }

    /**
     * An item that is both a BaseFlexibleItem and an ActionListener gets only refresh(); items of
     * other types are skipped.
     */
    override fun loadData() {
        getItems().getValue()?.forEach { flexibleItem ->
            if (flexibleItem is BaseFlexibleItem) {
                flexibleItem.refresh()
            } else {
                if (flexibleItem is ActionListener) {
                    flexibleItem.onRefresh()
                }
            }
        }
    }


    /**
     * Stores the list first, because linkStockItem reads it through findStockInfo.
     */
    override fun setVariants(list: List<VariantInfo?>?) {
        variants = list
        linkStockItem(summaryItem)
        getInitLiveData().getValue()?.forEach { flexibleItem ->
            linkStockItem(flexibleItem)
        }
        getItems().getValue()?.forEach { flexibleItem ->
            linkStockItem(flexibleItem)
        }
    }

    /**
     * Rows without a variant are dropped. Each remaining row becomes one cart input with quantity
     * 1, and all of them go to the cart in a single addItems call.
     */
    override fun setSelectedItems(list: List<ProductSearchItem>) {
        list.map { item ->
            item.variant?.let { variant ->
                ProductManager.ProductCartInput(
                    variant.typenameProduct(), item.product.id, variant.mapProductType(),
                    variant.productId, 1L, item.product.policy?.fragments?.policyModel, quantityChange = 1L
                )
            }
        }.filterNotNull().let {
            productManager.addItems(it, true)
        }
    }

    /**
     * Called twice with id "a", this loads once. If the first load fails, loadedId is reset, so
     * the second call loads again. resolve(null) clears any earlier error before the request
     * starts.
     */
    override fun initArticle(
        id: String,
        title: String?,
        caption: String?,
        type: ArticleType?,
        columnCount: Int,
        spacing: Int,
        padding: Int
    ) {
        articleType = type
        this.columnCount = columnCount
        this.padding = padding
        this.spacing = spacing
        if (loadedId != id) {
            this.loadedId = id
            this.title = title
            this.caption = caption
            loading = true
            errorLiveData.resolve(null)
            currentId = id
            loadArticle()
        }
    }

    /**
     * Runs on the IO thread with the detail result and the stock list that came with it.
     */
    private fun bindArticle(data: GetArticleDetailQuery.AsArticle, list: List<StockInfo>) {
        // Cleared so that onViewUpdated cannot act on items from a previously bound article.
        productItem = null
        defaultVariantItem = null
        val items = ArrayList<IFlexible<*>>()
        val productModel = data.product?.fragments?.articleProductModel
        val defaultVariant = findDefaultVariant(productModel)

        if (data.articleType == ArticleType.PRODUCT) {
            productItem = ProductHeaderItem(data, productModel, defaultVariant, communicator, refreshTrigger).also {
                items.add(it)
            }
        } else {
            items.add(ArticleHeaderItem(data, refreshTrigger))
        }

        // A description made only of whitespace trims to empty and adds no summary item.
        val articleSummary = data.shortDescription?.trim()?.takeIf(String::isNotEmpty)?.let { ArticleSummaryItem(it) }
        articleSummary?.let { items.add(it) }

        val isGroup = data.articleType == ArticleType.PRODUCT_GROUP
        data.contentBlocks.forEach { block ->
            if (block != null) {
                // create may return null for a block, and such blocks are left out.
                ArticleContentItem.create(isGroup, communicator, block)?.let { items.add(it) }
            }
        }

        if (isGroup) {
            var lastUpdatableItem: ProductSearchItem? = null
            // Each bottom product becomes a row showing its own default variant.
            data.bottomProducts?.forEach {
                it.fragments.articleProductModel.let { product ->
                    val equivalentVariant = product.defaultVariant.fragments.articleVariantModel
                    lastUpdatableItem = ProductSearchItem(product, equivalentVariant, communicator).also { item ->
                        items.add(item)
                    }
                    // If several stock entries share the variant id, the last one decides; a
                    // product found IN_STOCK sets available to false.
                    val stock = list.lastOrNull { stockInfo ->
                        equivalentVariant.productId == stockInfo.variantId
                    }
                    if (stock?.stockStatus == StockInfo.StockAvailability.IN_STOCK) {
                        available = false
                    }
                }
            }
            // Only the final product row in the group has its detail hidden.
            lastUpdatableItem?.detailVisible = false
        } else {
            data.product?.fragments?.articleProductModel?.let {

                // The row is built with detailVisible true, and apply then sets it to false before
                // it is added.
                val item = true.let { detailVisible ->
                    ProductSearchItem(it, defaultVariant, communicator, detailVisible)
                }.apply {
                    detailVisible = false
                }
                items.add(item)
                defaultVariantItem = item
            }
            // Null variant models are skipped, so a product with two variants, one of them null,
            // gets no picker.
            val variantList = data.product?.fragments?.articleProductModel?.variants?.mapNotNull {
                it.fragments.articleVariantModel
            }.orEmpty()

            if (variantList.size > 1) {
                val columnSpacing = spacing
                items.add(VariantListItem(variantList, defaultVariant, columnCount, columnSpacing, padding, refreshTrigger))
            }

            // Only this branch creates the toolbox; in the group branch summaryItem is not
            // reassigned.
            summaryItem = ProductDetailToolbox(productModel, defaultVariant, productManager)
        }
        articleType = data.articleType
        articleSlug = data.name
        currentArticle = productModel
        currentVariant = defaultVariant

        // Both LiveData receive the same list instance, so onVariantChanged and setVariants reach
        // each item through either of them.
        getItems().postValue(items)
        getInitLiveData().postValue(items)
        getBottomItemLiveData().postValue(summaryItem)
        loading = false
        // Runs the database write on an AsyncTask thread; the Room LiveData then emits the new
        // references.
        AsyncTask.execute {
            fetchStocks(list)
        }
    }

    /**
     * Uses the product's default variant, falling back to the first listed variant, and gives null
     * when neither exists.
     */
    private fun findDefaultVariant(productModel: ArticleProductModel?): ArticleVariant? {
        return productModel?.defaultVariant?.fragments?.articleVariantModel ?: productModel?.variants?.firstOrNull()?.fragments?.articleVariantModel
    }

    /**
     * Replaces every reference under articleKey with one ReferenceInfo per stock entry, keyed by
     * its variantId.
     */
    private fun fetchStocks(stockList: List<StockInfo>) {
        database.uiBlockDao().replaceReferences(articleKey, stockList.map {
            ReferenceInfo(articleKey, it.variantId)
        })
    }

    private fun handleLoadError(it: Throwable) {
        errorLiveData.resolve(it)
        loadedId = ""
        loading = false
    }

    /**
     * Uses the loadedId and articleType that initArticle set just before. The subscription is
     * stored under a fixed key in compositeDisposable, which onCleared disposes.
     */
    private fun loadArticle() {
        dataSource.getArticleDetail(loadedId, articleType).subscribeOn(ioScheduler).observeOn(ioScheduler).let {
            compositeDisposable.put(
                "getArticleDetail",
                it.subscribe({ (first, second) ->
                    bindArticle(first, second)
                }, { error ->
                    handleLoadError(error)
                })
            )
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }



    /**
     * VariantListItem only moves its selection to the variant's productId. The header, toolbox and
     * search rows take the variant and then have their stock entry relinked. A null item or any
     * other type is ignored.
     */
    private fun applyVariant(variant: ArticleVariant, item: IFlexible<*>?) {
        if (item is VariantListItem) {
            item.setSelectedKey(variant.productId)
        } else if (item is ProductDetailToolbox) {
            item.variant = variant
            linkStockItem(item)
        } else if (item is ProductHeaderItem) {
            item.variant = variant
            linkStockItem(item)
        } else if (item is ProductSearchItem) {
            item.variant = variant
            linkStockItem(item)
        }
    }


    /**
     * Returns the first entry whose stockInfo variantId equals productId. With a null productId,
     * an entry with no stockInfo, or with a null variantId, also matches.
     */
    private fun findStockInfo(productId: String?) = variants?.firstOrNull {
        it?.stockInfo?.variantId == productId
    }

    /**
     * Search rows receive the entry through pricing, and content items look it up with their own
     * variant; any other item type is left unchanged.
     */
    private fun linkStockItem(item: IFlexible<*>?) {
        when (item) {
            is ProductHeaderItem -> item.apply {
                stockInfo = findStockInfo(variant?.productId)
            }
            is ProductDetailToolbox -> item.apply {
                stockInfo = findStockInfo(variant?.productId)
            }
            is ProductSearchItem -> item.apply {
                pricing = findStockInfo(variant?.productId)
            }
            is ArticleContentItem -> item.apply {
                stockInfo = findStockInfo(variant?.productId)
            }
        }
    }

    /** A variant picker is shown: the article's product comes in more than one variant. */
    override val hasVariants: Boolean
        get() = (currentArticle?.variants?.size ?: 0) > 1

    override fun getVariantId(): String? = currentVariant?.productId

    override fun getProductId(): String? = currentArticle?.id
}

/** The variant the product header shows. */
private var ProductHeaderItem.variant: ArticleVariant?
    get() = product
    set(value) {
        product = value
    }

/** The stock and price entry of the header's variant. */
private var ProductHeaderItem.stockInfo: VariantInfo?
    get() = productGroup
    set(value) {
        // So a stockInfo assigned to a header by linkStockItem ends up in its productGroup.
        productGroup = value
    }
