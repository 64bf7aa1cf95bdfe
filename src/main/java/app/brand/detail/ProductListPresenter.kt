/*
 * Pages a brand's products into the product board this class extends, and puts a brand heading at
 * the top of the list. loadProductGroup asks the use case for ten products, offset by how many are
 * already loaded, and showProducts appends what comes back. When nothing was loaded before,
 * showProducts also stores the brand data in detail and uses the brand's name as the title.
 * resetHeaders later reads detail through brandDetail to insert a heading item, with a banner when
 * the brand has images. viewType simply reads and writes displayMode.
 */
package app.brand.detail

import app.cart.CartViewModel as ProductManager
import android.annotation.SuppressLint
import app.board.ProductBoardViewModel
import app.brands.BrandTitleItem
import app.brands.BrandTitleWithImagesItem
import app.communicator.ErrorLiveData
import app.query.BrandDetailQuery
import app.trigger.TriggerLiveData
import com.sylatra.domain.ProductListUseCase as BrandDetailUseCase
import app.brand.detail.BrandDetailFragment.BrandViewModel
import app.relatedproducts.RelatedProductsViewModel.AppBarStyle
import com.sylatra.room.AppDatabase
import io.reactivex.schedulers.Schedulers

class ProductListPresenter(
    private val useCase: BrandDetailUseCase,
    database: AppDatabase,
    error: ErrorLiveData,
    trigger: TriggerLiveData,
    productManager: ProductManager,
) : ProductBoardViewModel(useCase, productManager, trigger, database, error), BrandViewModel {

    /**
     * Set only by showProducts when nothing was loaded before, so it stays null until the first
     * page arrives; a heading built earlier gets a null description and no images.
     */
    var detail: BrandDetailQuery.AsBrand? = null

    /**
     * Starts as TransparentWithBanner until something assigns viewType.
     */
    private var displayMode: AppBarStyle = AppBarStyle.TransparentWithBanner

    override var viewType: AppBarStyle
        get() = displayMode
        set(value) {
            displayMode = value
        }

    override val brandDetail: BrandDetailQuery.AsBrand?
        get() = detail

    override fun resetHeaders() {
        // Does nothing while the item LiveData has no value yet.
        val dataSet = getItems().value ?: return
        // Returns when a BrandTitleItem is already in the list.
        if (dataSet.any { it is BrandTitleItem }) return
        val shop = brandDetail
        val images = shop?.images
        // Non-empty images choose the banner heading: the first image's url is the banner and the
        // first logo's url, if any, is the logo.
        if (!images.isNullOrEmpty()) {
            // Copies the list and assigns the copy as the new value, instead of editing the
            // current list in place.
            val newList = dataSet.toMutableList()
            newList.add(0, BrandTitleWithImagesItem(title, shop?.description, images.first().file?.url, shop?.logos?.firstOrNull()?.file?.url))
            getItems().value = newList
        } else {
            val newList = dataSet.toMutableList()
            newList.add(0, BrandTitleItem(title, shop?.description))
            getItems().value = newList
        }
    }

    @SuppressLint("CheckResult")
    override fun loadProductGroup() {
        // Page size is 10 and the offset is products.size, so with 20 products loaded this asks
        // for items 20 to 29; with no observeOn, both callbacks run on the thread the source emits
        // on.
        useCase.loadProducts(groupId, 10, products.size)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { data -> showProducts(data, 10, products.isNotEmpty()) },
                { e -> handleError(e) }
            )
    }

    private fun showProducts(data: BrandDetailQuery.AsBrand, limit: Int, add: Boolean) {
        // Keeps only the productSmallModel fragment of each product.
        val products = data.products.map { it.fragments.productSmallModel }
        if (!add) {
            // Keeps the current title when the brand has no name.
            val s_title = data.name ?: title
            // title is null while appendProducts runs for the first page, then set to the saved
            // name.
            title = null
            appendProducts(products, null, null, null, limit)
            title = s_title
            detail = data
        } else {
            appendProducts(products, null, null, null, limit)
        }
    }

    companion object {}

}
