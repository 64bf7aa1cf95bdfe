package app.relatedproducts

import androidx.lifecycle.LiveData
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Related Products View Model
 */
interface RelatedProductsViewModel {

    /**
     * Any style other than the two transparent ones shows the app bar title.
     */
    enum class AppBarStyle {
        GreenWithTitle,
        Transparent,
        TransparentWithBanner,
    }

    /**
     * Get the related list of data
     */
    fun items(): LiveData<List<IFlexible<*>>>

    /**
     * Bouncing state of the list
     */
    fun bouncing(): LiveData<Boolean>

    /**
     * Title of the screen
     */
    val title: String?

    /**
     * App bar style
     */
    fun appBarStyle(): LiveData<AppBarStyle>
}
