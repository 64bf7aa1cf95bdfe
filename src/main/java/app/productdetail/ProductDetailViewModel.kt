/*
 * Builds the item list and LiveData state of a product detail page from four loads that run
 * together. trackScreen takes the product at an index from activityViewModel, resets the list and
 * starts loadProductDetail. Its zip waits for the detail, frequently bought, same-category and
 * same-brand results. Then applyProduct appends cards, content sections, the three product groups
 * and a notice in that order, and publishes the list. Variant ids are written to the reference
 * cache under per-instance keys, and LiveData mapped from those keys gives pricing back to the
 * page. notifySearchText later switches the shown variant in the published list, and onCleared
 * drops the list and disposes the subscriptions.
 */
package app.productdetail

import android.os.AsyncTask
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.ShopRepository
import app.cart.AnalyticsEvents
import app.cart.CartViewModel
import app.cart.FavoriteManager
import app.communicator.FragmentCommunicator
import app.data.model.ProductGroupInfo
import app.data.model.VariantInfo as ProductPricing
import app.brivinix.title
import app.brivinix.titleWithCount
import app.home.items.ProductGroupItem
import app.model.product.BrivinixBoxScheduleInfo
import app.model.product.ReferenceInfo
import app.ext.reportError
import app.model2.ProductModel
import app.model2.ProductSmallModel
import app.prefs.LocalDataSource
import app.product.detail.AddToListButtonItem
import app.product.detail.FullLineItem
import app.product.detail.NoticeItem
import app.product.detail.NutritionItem
import app.product.detail.ProductDescriptionItem
import app.product.detail.ProductGroupTitleItem
import app.product.detail.ProductInfoItem
import app.product.detail.ProductTitleItem
import app.product.detail.ProductVariantsItem
import app.product.detail.StandardsItem
import app.storage.ReferenceDao
import app.trigger.TriggerLiveData
import com.sylatra.data.type.ProductType
import com.sylatra.room.AppDatabase
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4

/**
 * State passes between calls through mutable fields. trackScreen sets productInfo and the three
 * group titles, and the load it starts sets currentProduct and fills items, so methods that read
 * them return early or do nothing until then.
 */
class ProductDetailViewModel(
        private val activityViewModel: ProductDetailFragment.ResultSource,
        private val database: AppDatabase,
        private val productManager: CartViewModel,
        private val local: LocalDataSource,
        private val utils: ProductRepository,
        private val favoriteManager: FavoriteManager,
        private val dataSource: ShopRepository,
        private val communicator: FragmentCommunicator,
        private val trigger: TriggerLiveData
    ) : ViewModel(), ProductDetailFragment.ProductDetailViewModel {

        /**
         * True only when user info exists and reports itself authenticated; a null user counts as
         * logged out.
         */
        override fun isLoggedIn(): Boolean {
            return local.userInfo?.isAuthenticated() == true
        }

        private var keywordAdapter: AbstractFlexibleItem<*>? = null
            private set

        private var relatedAdapter: AbstractFlexibleItem<*>? = null

        private var variantAdapter: AbstractFlexibleItem<*>? = null

        private var buyToBuyAdapter: AbstractFlexibleItem<*>? = null

        /**
         * Replaced by trackScreen with the favorite observation for the current sku;
         * toggleFavorite reads its value at call time.
         */
        private var favoriteState: LiveData<Boolean>? = null

        /**
         * productInfo?.brandName is null until trackScreen has run. Both the result and any error
         * are ignored, so a failed track has no visible effect.
         */
        override fun saveViewedProduct(productId: String, source: String?) {
            disposables.add(utils.trackProductView(productInfo?.brandName, productId, source)
                .observeOn(dataSource.schedulerUi).subscribe({ }, { }))
        }

        /**
         * Set by trackScreen; applyProduct and notifySearchText write the shown variant id into
         * its brand field.
         */
        private var productInfo: ProductDetailFragment.ProductInfo? = null

        /**
         * Returns the customer id from local user info, or null when there is no user info.
         */
        override fun getSearchKeyword(): String? {
            return local.userInfo?.customerId
        }

        /**
         * Group headings passed in by trackScreen; each group built later uses the value current
         * at that time.
         */
        private var buyWithTitle: String? = null
        private var sameBrandTitle: String? = null
        private var categoryTitle: String? = null
        private fun loadProductDetail(fragment: Fragment, sku: String) {
            // Observable.zip pairs the nth emission of each of the four loads, so nothing reaches
            // applyProduct until all four have emitted, and an error in any one ends the stream
            // and goes to the error handler.
            val zip = Observable.zip(
                utils.loadProductDetail(sku, productInfo),
                utils.loadBuyToBuyWithProducts(sku, productInfo),
                utils.loadCategoryRelatedProducts(sku, productInfo),
                utils.loadBrandProducts(sku, productInfo), buildCombiner()
            )
            // Kept in disposables so onCleared can cancel it; results are handled on the UI
            // scheduler because applyProduct sets LiveData values directly, which must happen on
            // the main thread.
            disposables.add(
                zip
                    .observeOn(dataSource.schedulerUi)
                    .subscribe(
                        { data: Data ->
                            applyProduct(
                                fragment,
                                data.model,
                                data.buyWithLst,
                                data.relateByCateProducts,
                                data.brandProducts
                            )
                        },
                        { throwable -> throwable.printStackTrace() }
                    )
            )
        }

        private var currentProduct: ProductModel? = null
        private fun applyProduct(
            fragment: Fragment, productModel: ProductModel,
            buyWithProductList: List<ProductSmallModel>, relatedProductList: List<ProductSmallModel>,
            brandProductList: List<ProductSmallModel>
        ) {
            // A repeated emission equal to the product already shown is ignored, so the same items
            // are not appended twice.
            if (productModel == currentProduct) {
                return
            }
            currentProduct = productModel
            // Prefers the variant whose id equals productInfo.name, otherwise takes the first
            // variant; with variants a and b, name b picks b and name c picks a.
            val variant = productModel.variants.firstOrNull {
                it.id == productInfo?.name
            } ?: productModel.variants[0]

            productName.value = productModel.titleWithCount(variant)
            brand.value = productModel.brand?.name

            // Records the chosen variant id in productInfo.brand when it is not the requested one,
            // the same field notifySearchText writes on a switch.
            if (variant.id != productInfo?.name) {
                productInfo?.brand = variant.id
            }
            variantIdLiveData.value = variant.id
            // Box products fetch a schedule for every variant, not only the shown one.
            if (productModel.productType == ProductType.BRIVINIX_BOX) productModel.variants.forEach { loadBoxSchedule(it.id) }

            // Pricing comes from the cache that prefetchVariants writes; when it is not there yet,
            // null is passed, and onVariantInfosChanged can fill it in later.
            val productPricing = instanceProducts.value?.firstOrNull {
                it?.stockInfo?.variantId == variant.id
            }
            // The order of these calls is the order of the list: cards, frequently bought group,
            // content sections, same-category group, same-brand group, notice.
            addVariantCards(productModel, variant, productPricing)
            addFrequentlyBoughtItems(productId = productModel.id, products = buyWithProductList)

            addVariantItems(fragment, productModel, variant)

            addSameCategoryItems(productId = productModel.id, products = relatedProductList)
            addSameBrandItems(productModel.brand?.id, brandProductList)
            addRemarkItem()

            productType.value = productModel.productType
            title.value = productModel.name
            // Publishes the items list itself, the same object that later add calls append to.
            itemsLiveData.value = items
        }

        /**
         * A box's schedule is kept on the customer's account: the shop's one is stored with the
         * variant's stock, so the toolbox offers it on a fresh install too.
         */
        private fun loadBoxSchedule(variantId: String) {
            // Nothing is loaded unless user info says the customer has a box; a null user counts
            // as no.
            if (local.userInfo?.hasBrivinixBox() != true) return
            // Runs on the API scheduler. A present result is stored as one schedule row for this
            // variant, an absent one stores nothing, and errors are reported.
            disposables.add(utils.loadBoxSchedule(variantId).subscribeOn(dataSource.schedulerApi).subscribe({ found ->
                found.orNull()?.let {
                    database.productDao.insertScheduleItems(listOf(BrivinixBoxScheduleInfo(it.id, it.cancelNextDeliveryTime, variantId, it.scheduleType, it.scheduleStatus)))
                }
            }, { it.reportError() }))
        }

        private fun addRemarkItem() {
            // Trims the configured notice and adds it only when text remains, so a null or blank
            // notice adds nothing.
            local.getConfiguration()?.productNotice?.trim()?.let {
                if (it.isNotEmpty()) {
                    items?.add(NoticeItem(it))
                }
            }
        }

        /**
         * Adds description, combo header, standards and nutrition in that order, each after its
         * own separator and only when its item exists; a section whose create returns null leaves
         * no separator either.
         */
        private fun addVariantItems(
            fragment: Fragment, productModel: ProductModel,
            variant: ProductModel.ProductVariant
        ) {
            val description = ProductDescriptionItem.create(productModel)
            if (description != null) {
                items?.add(FullLineItem())
                items?.add(description)
            }
            if (variant.productCombos.isNotEmpty()) {
                val productVariants = variant.productCombos.map {
                    it.fragments.productComboModel
                }
                items?.add(FullLineItem())
                items?.add(utils.buildComboHeader(productVariants, fragment))
            }
            val standards = StandardsItem.create(productModel, trigger)
            if (standards != null) {
                items?.add(FullLineItem())
                items?.add(standards)
            }
            val nutrition = NutritionItem.create(productModel)
            if (nutrition != null) {
                items?.add(FullLineItem())
                items?.add(nutrition)
            }
        }

        /**
         * Switches the list to another variant. Returns without change when no product is loaded,
         * the id is not one of its variants, no cached pricing exists for it, nothing is published
         * yet, or productInfo.name already equals the id.
         */
        override fun notifySearchText(fragment: Fragment, variantId: String) {
            val productModel = currentProduct ?: return
            val variant = productModel.variants.firstOrNull {
                it.id == variantId
            } ?: return
            val productPricing = instanceProducts.value?.firstOrNull {
                it?.stockInfo?.variantId == variantId
            } ?: return
            val currentItems = itemsLiveData.value ?: return

            if (productInfo?.name == variantId) {
                return
            }
            productInfo?.brand = variantId

            // Title and info items are updated in place and carried over, while the header change
            // goes into a new list that replaces the published one.
            val newItems: MutableList<IFlexible<*>> = ArrayList()
            // Holds a separator only while it is the item just before the current one.
            var fullLine: FullLineItem? = null
            var shouldUpdate = false
            for (item: IFlexible<*> in currentItems) {
                if (item is ProductTitleItem) {
                    item.variant = variant
                    item.pricing = productPricing
                    newItems.add(item)
                } else if (item is ProductInfoItem) {
                    item.setVariant(variant)
                    newItems.add(item)
                } else if (item is ProductGroupTitleItem) {
                    // A new combo header replaces the old one. With no combos the header is
                    // dropped, and so is a separator right before it: Info, Line, Header, Line,
                    // Nutrition becomes Info, Line, Nutrition.
                    if (variant.productCombos.isNotEmpty()) {
                        val productVariants = variant.productCombos.map {
                            it.fragments.productComboModel
                        }
                        newItems.add(utils.buildComboHeader(productVariants, fragment))
                    } else if (fullLine != null) {
                        newItems.remove(fullLine)
                    }
                    fullLine = null
                    // Only an existing combo header leads to a new emission. Without one, the
                    // title and info changes stay in place with no new value, and no header is
                    // inserted for a variant that has combos.
                    shouldUpdate = true
                } else if (item is FullLineItem) {
                    fullLine = item
                    newItems.add(item)
                    continue
                } else {
                    newItems.add(item)
                }
                // only a separator directly before the combo header is dropped with it
                fullLine = null
            }
            if (shouldUpdate) {
                itemsLiveData.setValue(newItems)
            }
        }

        /**
         * With no products nothing is added and the stored group stays as it was. Otherwise the
         * group goes into relatedAdapter and is appended, and its default variant ids are cached
         * under brandKey for getBrandVariants.
         */
        private fun addSameBrandItems(brandId: String?, products: List<ProductSmallModel>) {
            if (products.isNotEmpty()) {
                val info: ProductGroupInfo =
                    ProductGroupInfo(sameBrandTitle, null, products, ProductGroupInfo.ProductGroupType.ProductDetailSameBrand, brandId)
                val brand: ProductGroupItem =
                    ProductGroupItem(info, null, null, null, false, trigger, productManager)
                relatedAdapter = brand
                if (variantAdapter == null) { // no same-category group added a separator before
                    items?.add(FullLineItem())
                }
                items?.add(brand)


                prefetchVariants(brandKey, products.map {
                    it.defaultVariant.id
                })
            }
        }

        /**
         * Only a current value of true removes the favorite; a null state or null value counts as
         * not favorite and adds it. Does nothing before trackScreen.
         */
        override fun toggleFavorite() {
            val productInfo = productInfo ?: return
            if (favoriteState != null && favoriteState?.value == true) {
                AnalyticsEvents.instance.logUnfavoriteProduct(productInfo.sku)
                favoriteManager.removeFavorite(productInfo.sku)
            } else {
                AnalyticsEvents.instance.logAddToFavorite(productInfo.image)
                favoriteManager.purchase(productInfo.sku, productInfo.slug)
            }
        }

        override val selectedFilter: TriggerLiveData get() {
            return trigger
        }

        override fun getDialogState(): FragmentCommunicator {
            return communicator
        }

        /**
         * Runs the cache write on AsyncTask's background executor, off the calling thread; the
         * LiveData mapped from the same key then reflects the references stored under it.
         */
        private fun prefetchVariants(type: String, variantIds: List<String>) {
            AsyncTask.execute {
                cache.replaceReferences(type, variantIds.map { ReferenceInfo(type, it) })
            }
        }

        /**
         * Stored in variantAdapter, which addSameBrandItems checks before adding its own
         * separator; ids are cached under relatedKey. An empty list adds nothing.
         */
        private fun addSameCategoryItems(productId: String, products: List<ProductSmallModel>) {
            if (products.isNotEmpty()) {
                val info: ProductGroupInfo =
                    ProductGroupInfo(categoryTitle, null, products, ProductGroupInfo.ProductGroupType.ProductDetailSameCategory, productId)
                val sameCate: ProductGroupItem =
                    ProductGroupItem(info, null, null, null, false, trigger, productManager)
                variantAdapter = sameCate

                items?.add(FullLineItem())
                items?.add(sameCate)

                prefetchVariants(relatedKey, products.map {
                    it.defaultVariant.id
                })
            }
        }

        /**
         * Titled with buyWithTitle and keyed to the product id, stored for getBuyToBuyAdapter,
         * with ids cached under buyToBuyKey. An empty list adds nothing.
         */
        private fun addFrequentlyBoughtItems(productId: String, products: List<ProductSmallModel>) {
            if (products.isNotEmpty()) {
                val info: ProductGroupInfo =
                    ProductGroupInfo(buyWithTitle, null, products, ProductGroupInfo.ProductGroupType.ProductDetailFrequentlyBoughtWith, productId)
                val frequentlyBought: ProductGroupItem =
                    ProductGroupItem(info, null, null, null, false, trigger, productManager)
                buyToBuyAdapter = frequentlyBought

                items?.add(FullLineItem())
                items?.add(frequentlyBought)

                prefetchVariants(buyToBuyKey, products.map {
                    it.defaultVariant.id
                })
            }
        }

        /**
         * Entry point for a page; returns without effect when the index has no product. The titles
         * are stored before the load starts because the group builders read them.
         */
        override fun trackScreen(
            fragment: Fragment,
            index: Int,
            buyWithTitle: String,
            categoryTitle: String,
            sameBrandTitle: String
        ) {
            val productInfo: ProductDetailFragment.ProductInfo = activityViewModel.getItemAt(index) ?: return
            this.buyWithTitle = buyWithTitle
            this.categoryTitle = categoryTitle
            this.sameBrandTitle = sameBrandTitle
            this.productInfo = productInfo
            favoriteState = favoriteManager.observeFavorite(productInfo.sku)
            items = ArrayList<IFlexible<*>>()
            loadProductDetail(fragment, productInfo.sku)
        }

        /**
         * Sets the pricing of each title item in the published list in place from the current
         * cache, null when none matches; no new LiveData value is set.
         */
        override fun onVariantInfosChanged() {
            itemsLiveData.value?.let { items ->
                items.forEach { item ->
                    if (item is ProductTitleItem) {
                        item.pricing = instanceProducts.value?.firstOrNull {
                            it?.stockInfo?.variantId == item.variant?.id
                        }
                    }
                }
            }
        }

        /**
         * Only a non-null disposable is kept, so onCleared can cancel it.
         */
        override fun openUrl(id: String) {
            utils.loadProduct(id, trigger)?.let {
                disposables.add(it)
            }
        }

        /**
         * Holds the list last published by applyProduct or notifySearchText.
         */
        private val itemsLiveData = MutableLiveData<List<IFlexible<*>>>()

        /**
         * Pricing may be null here. Gift products get no add-to-list button. The list id falls
         * back from recommendId to the page slug, and the name falls back from the product title
         * to the variant title.
         */
        private fun addVariantCards(productModel: ProductModel, variant: ProductModel.ProductVariant, pricing: ProductPricing?) {
            items?.add(ProductTitleItem(productModel, trigger, variant, pricing))

            items?.add(ProductInfoItem(productModel, trigger, variant))

            ProductVariantsItem.create(productModel, variantIdLiveData)?.let {
                items?.add(it)
            }
            if (productModel.productType !== ProductType.GIFT) {
                items?.add(
                    AddToListButtonItem(
                        trigger, productModel.id, variant.id,
                        productModel.recommendId ?: productInfo?.slug,
                        productModel.name, productModel.title() ?: variant.title()
                    )
                )
            }
            // All variant ids are cached under baseKey, the key instanceProducts observes; this is
            // how pricing reaches notifySearchText on a variant switch.
            prefetchVariants(baseKey, productModel.variants.map { it.id })
        }

        /**
         * Nulling items makes later additions no-ops. Disposing the composite cancels running
         * loads, and RxJava disposes anything added to it afterwards at once.
         */
        override fun onCleared() {
            items?.clear()
            items = null
            disposables.dispose()
        }

        /**
         * Adapts combineData to RxJava's Function4 so zip can hand over one value from each of the
         * four loads.
         */
        private fun buildCombiner():
                Function4<ProductModel, List<ProductSmallModel>,
                        List<ProductSmallModel>, List<ProductSmallModel>,
                        Data> = Function4 { productModel: ProductModel,
                                           buyWithProducts: List<ProductSmallModel>,
                                           productList: List<ProductSmallModel>,
                                           brandList: List<ProductSmallModel> ->
            combineData(
                productModel, buyWithProducts, productList,
                brandList
            )
        }

        private fun combineData(
            prodDetail:
            ProductModel,
            buyWithProducts: List<ProductSmallModel>, productList: List<ProductSmallModel>,
            brandList: List<ProductSmallModel>
        ): Data {
            return Data(
                prodDetail, buyWithProducts, productList, brandList
            )
        }

        /**
         * Carries one zipped result; equals and hashCode cover all four fields in the same order,
         * so two results match only when the product and all three lists are equal.
         */
        private class Data(
            val model: ProductModel,
            val buyWithLst: List<ProductSmallModel>,
            val relateByCateProducts: List<ProductSmallModel>,
            val brandProducts: List<ProductSmallModel>
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Data

                if (model != other.model) return false
                if (buyWithLst != other.buyWithLst) return false
                if (brandProducts != other.brandProducts) return false
                if (relateByCateProducts != other.relateByCateProducts) return false

                return true
            }

            override fun hashCode(): Int {
                var result = model.hashCode()
                result = 31 * result + buyWithLst.hashCode()
                result = 31 * result + relateByCateProducts.hashCode()
                result = 31 * result + brandProducts.hashCode()
                return result
            }
        }

        /**
         * Null before trackScreen and after onCleared; every add made through items?. is then
         * skipped.
         */
        private var items: ArrayList<IFlexible<*>>? = null
        /**
         * Lazy, so the DAO is taken from the database on first use.
         */
        private val cache: ReferenceDao by lazy {
            database.uiBlockDao
        }
        /**
         * Every entry maps to its pricing; entries with no stored pricing are left out.
         */
        private val instanceProducts: LiveData<List<ProductPricing>> by lazy {
            // applyProduct, notifySearchText and onVariantInfosChanged read its current value by
            // variant id; a Transformations.map result holds no value until it has been observed.
            Transformations.map(cache.observeReferenceLinks(baseKey)) { links -> links.mapNotNull { it.value } }
        }


        private val variantIdLiveData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

        private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
        private val cartQuantity: LiveData<Long> by lazy { database.productDao.observeCount() }
        /**
         * Same mapping as instanceProducts, once for each group key; each one backs its getter
         * below.
         */
        private val brandVariantInfos: LiveData<List<ProductPricing>> by lazy {
            Transformations.map(cache.observeReferenceLinks(brandKey)) { links -> links.mapNotNull { it.value } }
        }

        private val relatedVariantInfos: LiveData<List<ProductPricing>> by lazy {
            Transformations.map(cache.observeReferenceLinks(relatedKey)) { links -> links.mapNotNull { it.value } }
        }

        private val buyToBuyVariantInfos: LiveData<List<ProductPricing>> by lazy {
            Transformations.map(cache.observeReferenceLinks(buyToBuyKey)) { links -> links.mapNotNull { it.value } }
        }

        private val keywordVariantInfos: LiveData<List<ProductPricing>> by lazy {
            Transformations.map(cache.observeReferenceLinks(keywordKey)) { links -> links.mapNotNull { it.value } }
        }

        private val productType = MutableLiveData<ProductType?>()
        private val title = MutableLiveData<String>()
        /**
         * Lazy, so the time is taken on first use and then fixed; the instance number keeps apart
         * two view models made in the same millisecond. Instance 3 gives
         * ProductDetailFragmentViewModel_<millis>_3, and its brand key ends in _3_Brand.
         */
        private val baseKey: String by lazy { "ProductDetailFragmentViewModel_" + System.currentTimeMillis() + "_" + instanceId }
        /**
         * Derived keys are rebuilt on each read but stay the same, because baseKey is fixed.
         */
        private val brandKey: String
            get() = baseKey + "_Brand"
        private val relatedKey: String
            get() = baseKey + "_Related"
        private val buyToBuyKey: String
            get() = baseKey + "_RelatedByBuyToBuy"
        private val keywordKey: String
            get() = baseKey + "_RelatedByKeyWord"
        private val unusedFilter: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
        private val productName = MutableLiveData<String?>()
        /**
         * Public, and set from the product's brand name in applyProduct.
         */
        val brand: MutableLiveData<String> by lazy { MutableLiveData<String>() }

        // ProductDetailFragment.ProductDetailViewModel reads the state above through these.
        override fun getItemsLiveData(): LiveData<List<IFlexible<*>>>? = itemsLiveData

        override fun variantInfos(): LiveData<List<ProductPricing>>? = instanceProducts

        override fun getBrandVariants(): LiveData<List<ProductPricing>> = brandVariantInfos

        override fun getRelatedVariants(): LiveData<List<ProductPricing>> = relatedVariantInfos

        override fun getBuyToBuyVariants(): LiveData<List<ProductPricing>> = buyToBuyVariantInfos

        override fun getKeywordVariants(): LiveData<List<ProductPricing>> = keywordVariantInfos

        // The same-brand group is kept in relatedAdapter and the same-category group in
        // variantAdapter (see addSameBrandItems and addSameCategoryItems).
        override fun getBrandAdapter(): AbstractFlexibleItem<*>? = relatedAdapter

        override fun getRelatedAdapter(): AbstractFlexibleItem<*>? = variantAdapter

        override fun getBuyToBuyAdapter(): AbstractFlexibleItem<*>? = buyToBuyAdapter

        override fun getKeywordAdapter(): AbstractFlexibleItem<*>? = keywordAdapter

        override fun getTitle(): LiveData<String> = title

        override fun getVariantId(): LiveData<String?>? = variantIdLiveData

        override fun getFavoriteState(): LiveData<Boolean>? = favoriteState

        override fun getQuantity(): LiveData<Long> = cartQuantity

        override fun getProductType(): LiveData<ProductType?>? = productType

        override fun getProductName(): LiveData<String?>? = productName

        override fun getProductInfo(): ProductDetailFragment.ProductInfo? = productInfo


        companion object {
            /**
             * Counts the instances created in this process; each constructor takes the next
             * number.
             */
            private var instanceCounter = 0
        }

        private val instanceId: Int

        init {
            // Post-increment, so the first instance gets 0 and the next gets 1.
            instanceId = instanceCounter++
        }
    }
