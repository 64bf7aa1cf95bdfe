/*
 * Shows one ranked category tile: an image loaded from model.title(), the category name, and that
 * name colored from colorHex. Tapping the image logs an analytics event and then notifies two
 * listeners, each only if its weak reference still holds it. First comes the BoardActionListener
 * registered through setFilter, with the stored filter key, then the category click listener. The
 * rank comes from RankedItem, and equality and hashing cover rank, model, colorHex and subtitle
 * along with the base state.
 */
package app.board.item

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart.AnalyticsEvents
import base.BaseItem
import app.board2.BoardActionListener
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.home.items.CategoryGroupItem
import app.model2.CategoryModel
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import com.sylatra.widgets.logDebug
import java.lang.ref.WeakReference
import app.brivinix.title

class BrowseCategoryItem(
    override val rank: Int,
    private val model: CategoryModel,
    private val colorHex: String?,
    private val subtitle: String?,
    callback: CategoryGroupItem.OnCategoryClickListener?,
) : BaseItem(), RankedItem {

    private var filterKey: String? = null
    private var listener: WeakReference<BoardActionListener>? = null
    private val callback: WeakReference<CategoryGroupItem.OnCategoryClickListener?> =
        WeakReference(callback)

    override fun getLayoutRes(): Int
        = R.layout.item_browse

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // Any exception thrown while parsing colorHex falls back to the black color resource.
        val color = try {
            Color.parseColor(colorHex)
        } catch (ex: Exception) {
            ContextCompat.getColor(view.context, R.color.black)
        }
        // The handler reads filterKey and the listener reference at tap time, so a setFilter call
        // made after binding still takes effect.
        view.findViewById<ImageView>(ViewIds.categoryImage).setOnClickListener {
            AnalyticsEvents.logClickExploreSection(model.id, model.name)
            listener?.get()?.onBoardRemoved(this@BrowseCategoryItem.filterKey)
            callback.get()?.onCategoryClick(model)
            logDebug(
                BrowseCategoryItem::class.java,
                "ClickBrowserCategory"
            )
        }

        view.findViewById<ImageView>(ViewIds.categoryImage).setImageURI(model.title())
        view.findViewById<TextView>(ViewIds.categoryName).text = model.name
        view.findViewById<TextView>(ViewIds.categoryName).setTextColor(color)
    }

    /**
     * Only a non-null listener replaces the stored one; filterKey is overwritten on every call,
     * null included.
     */
    fun setFilter(filterKey: String?, listener: BoardActionListener?) {
        this.filterKey = filterKey
        if (listener != null) {
            this.listener = WeakReference(listener)
        }
    }

    /**
     * filterKey and the weak listeners are left out, so items that differ only in those compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BrowseCategoryItem

        if (rank != other.rank) return false
        if (model != other.model) return false
        if (colorHex != other.colorHex) return false
        if (subtitle != other.subtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + rank
        result = 31 * result + model.hashCode()
        result = 31 * result + (colorHex?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }
}
