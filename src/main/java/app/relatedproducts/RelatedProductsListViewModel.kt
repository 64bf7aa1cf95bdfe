/*
 * The list fragment only reads getItems, through its Host parent. The other members are LiveData
 * streams and a writable nullable title.
 */
package app.relatedproducts

import androidx.lifecycle.LiveData
import app.relatedproducts.RelatedProductsViewModel.AppBarStyle
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * What the embedded related-products list reads from the screen's view model: the rows, the
 * screen title, the app bar style and whether the list bounces.
 */
interface RelatedProductsListViewModel {
    var title: String?

    val barStyle: LiveData<AppBarStyle>

    val bouncing: LiveData<Boolean>

    fun getItems(): LiveData<List<IFlexible<*>>>
}
