/*
 * Adapts the article screen's view model to the list contract of ArticleViewModel. Default methods
 * route the items, bouncing and appBarStyle members to the get-prefixed LiveData getters that an
 * implementation supplies, and title is declared again as a mutable property.
 */
package articlecontent

import androidx.lifecycle.LiveData
import app.relatedproducts.RelatedProductsViewModel.AppBarStyle
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * What the article's content list reads from the article screen's view model: the rows, the app
 * bar style, whether the list bounces, and the article it shows (its id, slug and title). The
 * same object serves the embedded list fragment as its RelatedProductsViewModel.
 */
interface ArticleContentViewModel : app.article2.ArticleViewModel {
    /**
     * Declared again as var, so implementations must give a settable title.
     */
    override var title: String?
    var articleSlug: String?
    var currentId: String?

    /** False once a product of the article's group is found in stock. */
    var available: Boolean

    fun getBarStyle(): LiveData<AppBarStyle>
    fun getBouncing(): LiveData<Boolean>
    fun getItems(): LiveData<List<IFlexible<*>>>

    /**
     * With these defaults an implementation only supplies the get-prefixed getters, and both names
     * return the same LiveData.
     */
    override fun items(): LiveData<List<IFlexible<*>>> = getItems()
    override fun bouncing(): LiveData<Boolean> = getBouncing()
    override fun appBarStyle(): LiveData<AppBarStyle> = getBarStyle()
}
