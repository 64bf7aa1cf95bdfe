/*
 * Loads a paged product group, or a personal picks list when the source type is JustForYou,
 * through the use case and publishes adapter items for every product loaded so far. fetchProduct
 * resets state and requests the first page. Each response appends to products and rebuilds the
 * whole item list, adding a shimmer item after a full page. The shimmer's onShimmerDone callback
 * then requests the next page, using products.size as the offset. Default variant ids are stored
 * in the database under a per-instance key, and the observed reference rows feed stock info back
 * into the items.
 */
package app.board

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.reportError
import app.data.model.ProductGroupInfo
import app.data.model.VariantReferenceInfo
import app.banner.BannerItem
import app.banner.GroupTitleItem
import app.communicator.ErrorLiveData
import eu.davidea.flexibleadapter.items.IFlexible
import app.model.product.ReferenceInfo
import app.model2.ProductSmallModel
import app.presentation.item.ProductItem
import app.cart.CartViewModel as ProductManager
import app.query.GetProductGroupByIdQuery
import app.query.ProductJustForYouQuery
import app.relatedproducts.RelatedProductsViewModel.AppBarStyle
import app.shimmer.search.SearchShimmerItem
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import com.sylatra.data.type.UIBoardType
import com.sylatra.domain.ProductListUseCase as ProductUseCase
import com.sylatra.room.AppDatabase
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Also acts as the shimmer callback, so the trailing shimmer item can ask this instance for the
 * next page.
 */
open class ProductBoardViewModel(
    private val useCase: ProductUseCase,
    private val productManager: ProductManager,
    private val trigger: TriggerLiveData,
    private val database: AppDatabase,
    private val liveDataError: ErrorLiveData
) : ViewModel(), RelatedProductsFragment.RelatedProductsViewModel, SearchShimmerItem.ShimmerCallback {

    override var title: String? = null
    private var sourceType: ProductGroupInfo.ProductGroupType? = null
    /**
     * Set by loadForType and cleared at the end of each response or error handler; onShimmerDone
     * does nothing while it is true.
     */
    private var loading = false
    private var subtitle: String? = null
    /**
     * Created on the first page and kept, so later pages and error rebuilds re-insert the same
     * header instance.
     */
    private var headerItem: GroupTitleItem? = null
    private var bannerItem: BannerItem? = null
    private var groupSubscription: Disposable? = null
    private var justForYouSubscription: Disposable? = null
    /**
     * Style restored by refresh when the header is back in view; it becomes TransparentWithBanner
     * once a first page arrives with images.
     */
    open var viewType = AppBarStyle.GreenWithTitle
    private val topItemsLiveData by lazy { MutableLiveData<List<IFlexible<*>>>() }
    @get:JvmName("itemsLiveDataValue")
    private val itemsLiveData by lazy { MutableLiveData<List<IFlexible<*>>>() }
    private val headerVisibleLiveData by lazy { MutableLiveData(false) }
    private val viewTypeLiveData by lazy { MutableLiveData(viewType) }

    override val barStyle: MutableLiveData<AppBarStyle> get() = viewTypeLiveData
    override val bouncing: MutableLiveData<Boolean> get() = headerVisibleLiveData

    /**
     * Observes the reference rows that persistVariants writes under productGroupKey, so stock info
     * follows what this instance has shown.
     */
    private val sectionsLiveData by lazy { database.uiBlockDao.observeReferenceLinks(productGroupKey) }
    /**
     * Built from the current time in milliseconds when first read, so each instance uses its own
     * key; lazy keeps it fixed after that.
     */
    private val productGroupKey by lazy { "ProductGroup_${System.currentTimeMillis()}" }

    override fun getItemsLiveData(): MutableLiveData<List<IFlexible<*>>> = topItemsLiveData
    override fun getItems(): MutableLiveData<List<IFlexible<*>>> = itemsLiveData

    override val variantInfoLiveData: LiveData<List<VariantReferenceInfo>> get() = sectionsLiveData

    /**
     * Empty until the first fetchProduct call.
     */
    protected var groupId = ""
        private set

    /**
     * All products loaded across pages; its size is the offset for the next page request.
     */
    protected val products = ArrayList<ProductSmallModel>()

    override fun fetchProduct(id: String, title: String?, subtitle: String?, sourceType: ProductGroupInfo.ProductGroupType?) {
        // A repeated call with the same id keeps the loaded pages and sends no new request.
        if (groupId == id) return

        groupId = id
        this.title = title
        this.subtitle = subtitle
        this.sourceType = sourceType
        // Clearing makes the next response count as a first page, requested at offset 0.
        products.clear()

        loadForType(sourceType)
    }

    override fun onShimmerDone() {
        // The shimmer item only exists after a full page; the flag stops a second request while
        // one is still running.
        if (loading.not()) loadForType(sourceType)
    }

    /**
     * Updates items already on screen in place, without rebuilding the list; items that are not
     * ProductItem are skipped.
     */
    override fun setVariantInfos(list: List<VariantReferenceInfo>?, type: UIBoardType?) {
        getItems().value?.forEach { item ->
            if (item is ProductItem) {
                item.boardType = type
                item.stockInfo = findVariantInfo(list, item.model.defaultVariant.id)
            }
        }
    }

    private fun loadJustForYou() {
        // Asks for 10 products starting at products.size; for example, after two full pages the
        // offset is 20.
        justForYouSubscription = useCase.loadSubcategories(groupId, 10, products.size)
            .subscribeOn(Schedulers.io())
            .subscribe({
                handleJustForYouResponse(it, 10)
            }, {
                handleError(it)
            })
    }

    protected open fun loadProductGroup() {
        groupSubscription = useCase.loadDelivery(groupId, 10, products.size)
            .subscribeOn(Schedulers.io())
            .subscribe({
                handleListResponse(it, 10)
            }, {
                handleError(it)
            })
    }

    private fun loadForType(type: ProductGroupInfo.ProductGroupType?) {
        loading = true
        // Clears any earlier error before the new request starts.
        liveDataError.postValue(null)

        if (type == ProductGroupInfo.ProductGroupType.JustForYou) {
            loadJustForYou()
        } else {
            loadProductGroup()
        }
    }

    override fun refresh() {
        // Does nothing until a first page has created a header.
        val outOfView = headerItem?.outOfView ?: return
        // Header scrolled out of view forces GreenWithTitle; the return skips the restore check
        // below.
        if (outOfView) {
            if (barStyle.value != AppBarStyle.GreenWithTitle) {
                barStyle.value = AppBarStyle.GreenWithTitle
                return
            }
        }

        // Header visible again restores viewType, for example TransparentWithBanner on a group
        // with a banner.
        if (outOfView.not() && barStyle.value != viewType) {
            barStyle.value = viewType
        }
    }

    override fun onCleared() {
        groupSubscription?.let {
            if (it.isDisposed.not()) it.dispose()
        }
        super.onCleared()
    }

    private fun handleListResponse(data: GetProductGroupByIdQuery.AsProductGroup, limit: Int) {
        val pageProducts = data.products.map { it.fragments.productSmallModel }
        val images = data.images?.mapNotNull { it.file?.url }
        appendProducts(pageProducts, images, data.name, data.description, limit)
    }

    private fun handleJustForYouResponse(data: ProductJustForYouQuery.AsProductJustForYou, limit: Int) {
        val pageProducts = data.products.map { it.fragments().productSmallModel() }
        // The list is rebuilt from all products, not just this page, so observers always receive
        // the complete list.
        products.addAll(pageProducts)

        val items = ArrayList<IFlexible<*>>()
        val variants = ArrayList<String>()
        // Every item gets the same list of references for all loaded products; this path also
        // carries recommendId.
        val relateds = products.map {
            OpenProductDetail.Data(
                productId = it.id,
                variantId = it.defaultVariant.id,
                recommendId = it.recommendId
            )
        }

        products.forEach { product ->
            val item = ProductItem(
                clickEvents = trigger,
                model = product,
                group = relateds,
                boardType = UIBoardType.HOME,
                cart = productManager,
                sourceId = groupId,
                sourceType = ProductGroupInfo.ProductGroupType.JustForYou,
                sourceName = title
            )

            // Null when the observed references are not loaded yet or hold no row for this
            // variant; setVariantInfos fills it in later.
            item.stockInfo = findVariantInfo(variantInfoLiveData.value, product.defaultVariant.id)

            items.add(item)
            variants.add(product.defaultVariant.id)
        }

        // A full page means more products may follow
        if (pageProducts.size == limit) {
            // Example: 10 products returned for a limit of 10 adds a shimmer; 7 means the group is
            // exhausted, so none is added.
            items.add(SearchShimmerItem(this))
        }

        itemsLiveData.value = items
        topItemsLiveData.value = items
        persistVariants(variants)

        loading = false
    }

    protected open fun appendProducts(list: List<ProductSmallModel>, images: List<String>?, name: String?, desc: String?, limit: Int) {
        // Must be read before addAll, or it would never be true.
        val isFirstPage = products.isEmpty()
        products.addAll(list)

        val items = ArrayList<IFlexible<*>>()
        val variants = ArrayList<String>()
        val relateds = products.map {
            OpenProductDetail.Data(
                productId = it.id,
                variantId = it.defaultVariant.id
            )
        }

        products.forEach { product ->
            val item = ProductItem(
                clickEvents = trigger,
                model = product,
                group = relateds,
                boardType = UIBoardType.HOME,
                cart = productManager,
                sourceId = groupId,
                sourceType = ProductGroupInfo.ProductGroupType.ProductGroupOpened,
                sourceName = title
            )

            item.stockInfo = findVariantInfo(variantInfoLiveData.value, product.defaultVariant.id)

            items.add(item)
            variants.add(product.defaultVariant.id)
        }

        // A full page means more products may follow
        if (list.size == limit) {
            items.add(SearchShimmerItem(this))
        }

        if (isFirstPage) {
            // On the first page, the name and description from the response replace the values
            // passed to fetchProduct.
            if (name != null) title = name
            if (desc != null) subtitle = desc
            headerItem = null

            if (title != null) {
                // The header starts without a title; it only gets one below when a banner is
                // present.
                headerItem = GroupTitleItem(null, subtitle).also { items.add(0, it) }
            }
            if (images.isNullOrEmpty().not()) {
                // Inserted at index 0 after the header, so the order becomes banner, header,
                // products.
                bannerItem = BannerItem(images!!).also { items.add(0, it) }
                title?.let { headerItem?.title = it }
                headerItem?.expanded = true
                viewType = AppBarStyle.TransparentWithBanner
                barStyle.value = viewType
                bouncing.value = true
            }
        } else {
            // Later pages reuse the first page's header and banner in the same order.
            headerItem?.let {
                items.add(0, it)
            }
            bannerItem?.let {
                headerItem?.expanded = true
                items.add(0, it)
                bouncing.value = true
            }
        }

        itemsLiveData.value = items
        topItemsLiveData.value = items
        persistVariants(variants)

        loading = false
    }

    protected fun handleError(error: Throwable) {
        reportError(error)
        // With nothing loaded, the error goes to the error LiveData; otherwise the loaded products
        // are shown again without a shimmer item.
        if (products.isEmpty()) {
            liveDataError.postValue(error)
        } else {
            val items = ArrayList<IFlexible<*>>()
            val variants = ArrayList<String>()
            val relateds = products.map {
                OpenProductDetail.Data(
                    productId = it.id,
                    variantId = it.defaultVariant.id
                )
            }

            products.forEach { product ->
                val item = ProductItem(
                    clickEvents = trigger,
                    model = product,
                    group = relateds,
                    boardType = UIBoardType.HOME,
                    cart = productManager,
                    sourceId = groupId,
                    sourceType = if (sourceType == ProductGroupInfo.ProductGroupType.JustForYou) ProductGroupInfo.ProductGroupType.JustForYou else ProductGroupInfo.ProductGroupType.ProductGroupOpened,
                    sourceName = title
                )

                item.stockInfo = findVariantInfo(variantInfoLiveData.value, product.defaultVariant.id)

                items.add(item)
                variants.add(product.defaultVariant.id)
            }

            headerItem?.let { items.add(0, it) }
            bannerItem?.let { items.add(0, it) }

            itemsLiveData.value = items
            persistVariants(variants)
        }
        // Reset on both paths so that a later load is not blocked.
        loading = false
    }

    /**
     * Matches on the reference's value; returns null when the list is null or has no matching
     * entry.
     */
    private fun findVariantInfo(infos: List<VariantReferenceInfo>?, variantId: String?) =
        infos?.find { it.reference?.value == variantId }?.value

    private fun persistVariants(variants: List<String>) {
        // The insert runs off the main thread; rows are tagged with productGroupKey so
        // sectionsLiveData picks them up.
        AsyncTask.execute {
            database.uiBlockDao.insertReferences(variants.map { ReferenceInfo(productGroupKey, it) })
        }
    }
}
