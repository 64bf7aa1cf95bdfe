/*
 * Binds one category to a card and forwards a tap to two optional listeners, both held through
 * weak references so the card keeps neither alive. The category listener comes in the constructor.
 * The click listener may be set, replaced or cleared at any time with setClickListener, and both
 * are read only when the tap happens.
 */
package app.category

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.brivinix.title
import app.home.items.CategoryGroupItem
import app.model2.CategoryModel
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference

/**
 * One category card of a category group: the category's first thumbnail and its name. A tap tells
 * the card listener first, then hands the category to the category listener.
 */
class CategoryCardItem(
    private val category: CategoryModel,
    categoryListener: CategoryGroupItem.OnCategoryClickListener?
) : BaseItem() {

    interface OnItemClickListener {
        fun onClick()
    }

    private val categoryListenerRef = WeakReference(categoryListener)
    private var clickListener: WeakReference<OnItemClickListener>? = null

    override fun getLayoutRes(): Int = R.layout.item_category

    override fun bindView(view: View, adapterPosition: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        // The image address comes from the category's title() extension, and the name is shown
        // beside it.
        view.findViewById<ImageView>(ViewIds.categoryImage).setImageURI(category.title())
        view.findViewById<TextView>(ViewIds.categoryName).text = category.name
        view.setOnClickListener {
            clickListener?.get()?.onClick()
            categoryListenerRef.get()?.onCategoryClick(category)
        }
    }

    fun setClickListener(listener: OnItemClickListener?) {
        // Null clears the listener; a non-null one is held weakly, so the caller has to keep it
        // alive itself.
        clickListener = listener?.let { WeakReference(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryCardItem) return false
        // Two cards are the same item when their categories are equal, and hashCode follows the
        // same category.
        return category == other.category
    }

    override fun hashCode(): Int = category.hashCode()
}
