/*
 * Shows one category as a row with an image and a name, and forwards taps to two optional
 * listeners. Both listeners are held through WeakReference, so the item never keeps them alive,
 * and a listener that has been collected is simply skipped on click.
 */
package app.presentation.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.brivinix.title
import app.home.items.CategoryGroupItem
import app.model2.CategoryModel
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import com.sylatra.widgets.logDebug
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference

/**
 * A category item.
 */

internal class CategoryItem(private val category: CategoryModel, listener: CategoryGroupItem.OnCategoryClickListener?) : BaseItem() {

    interface SelectionListener {

        /**
         * Called when a category item is selected.
         */
        fun onSelected()
    }

    /**
     * Selection listener, held weakly.
     */

    private var selectionListenerRef: WeakReference<SelectionListener>? = null

    /**
     * On category listener.
     */

    private val clickListenerRef = WeakReference(listener)


    override fun getLayoutRes() = R.layout.item_category

    /**
     * Sets the image from category.title() and the text from category.name, and reattaches the
     * click handler on every bind.
     */
    override fun bindView(binding: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {

        binding.findViewById<ImageView>(ViewIds.image).setImageURI(category.title())
        binding.findViewById<TextView>(ViewIds.nameText).text = category.name

        binding.setOnClickListener {
            this@CategoryItem.onItemClicked(it)
        }
    }

    /**
     * Called when user taps on a category.
     */

    private fun onItemClicked(view: View) {
        // The selection listener is notified before the category click listener, and each call is
        // skipped when its reference is unset or cleared.
        this@CategoryItem.selectionListenerRef?.get()?.onSelected()
        this@CategoryItem.clickListenerRef.get()?.onCategoryClick(this@CategoryItem.category)
        logDebug(CategoryItem::class.java, "ClickCategoryItem")
    }

    /**
     * Add a (fragment or activity that implements) [SelectionListener].
     */

    fun setSelectionListener(listener: SelectionListener?) {
        // A null argument leaves any earlier listener in place rather than clearing it.
        if (listener != null) {
            this@CategoryItem.selectionListenerRef = WeakReference(listener)
        }
    }
}
