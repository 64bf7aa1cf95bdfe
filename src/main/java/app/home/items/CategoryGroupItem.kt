/*
 * Shows a list of categories as a horizontally scrolling row nested inside one outer list item.
 * createViewHolder gives the inner RecyclerView an empty FlexibleAdapter, a horizontal layout and
 * spacing once per holder. bindView then fills that adapter from a cached list of CategoryCardItem
 * and restores any scroll position that onViewDetached saved. Card clicks come back through
 * onClick, which reports the categoryId from setListener to a weakly held BoardActionListener.
 */
package app.home.items

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import base.BaseViewHolder
import app.board2.BoardActionListener
import app.category.CategoryCardItem
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible
import app.model2.CategoryModel
import com.sylatra.consumer.R
import com.sylatra.widgets.SpacingItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

/**
 * A null categories list produces an empty inner row. Listeners are held only weakly, so this item
 * does not keep its owner alive.
 */
class CategoryGroupItem(
    private val categories: List<CategoryModel>?,
    clickListener: OnCategoryClickListener?,
) : BaseItem(),
    CategoryCardItem.OnItemClickListener {

    interface OnCategoryClickListener {
        fun onCategoryClick(category: CategoryModel)
    }

    /**
     * Wrapping the nullable listener keeps this field non-null. get() returns null when none was
     * passed or the listener has been collected.
     */
    private val clickListener = WeakReference(clickListener)
    private var listener: WeakReference<BoardActionListener>? = null
    private var categoryId: String? = null
    /**
     * Built on the first bind and reused afterwards, so later binds hand the same CategoryCardItem
     * instances to the inner adapter instead of recreating them.
     */
    private var cachedItems: ArrayList<IFlexible<*>>? = null
    /**
     * Captured on detach and consumed on the next bind, so a saved position is applied at most
     * once.
     */
    private var savedLayoutState: Parcelable? = null

    override fun getLayoutRes() = R.layout.item_category_group

    /**
     * Only the superclass check and the categories list count. Listeners, cache and saved scroll
     * state are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CategoryGroupItem

        if (categories != other.categories) return false

        return true
    }

    /**
     * Mixes the same fields as equals, with null categories contributing 0, so equal items hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (categories?.hashCode() ?: 0)
        return result
    }

    /**
     * A null or empty categories list yields an empty list, and that empty list is cached too.
     */
    private fun buildItems(): List<IFlexible<*>> {
        cachedItems?.let { return it }

        val items = ArrayList<IFlexible<*>>()

        categories?.forEach {
            // Each card receives the outer listener given at construction and this group as its
            // item listener, which routes card clicks into onClick below.
            val categoryItem = CategoryCardItem(it, clickListener.get())
            categoryItem.setClickListener(this)
            items.add(categoryItem)
        }

        cachedItems = items
        return items
    }

    override fun bindView(
        view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?,
    ) {
        val recyclerView: com.sylatra.widgets.RecyclerView = view.findViewById(ViewIds.recyclerView)
        // The unchecked cast relies on createViewHolder having installed a FlexibleAdapter on this
        // RecyclerView.
        @Suppress("UNCHECKED_CAST")
        val inerAdapter = recyclerView.adapter as FlexibleAdapter<IFlexible<*>>
        inerAdapter.updateDataSet(buildItems())

        // Restoring after updateDataSet applies the saved position to the new data. Clearing it
        // stops a later rebind from jumping back.
        savedLayoutState?.let {
            recyclerView.layoutManager?.onRestoreInstanceState(it)
            savedLayoutState = null
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseViewHolder {
        val holder = super.createViewHolder(view, adapter)
        holder.itemView?.apply {
            val recyclerView = findViewById<com.sylatra.widgets.RecyclerView>(ViewIds.recyclerView)
            // Starts with no items; the content arrives in bindView.
            recyclerView.adapter = FlexibleAdapter<IFlexible<*>>(null)
            recyclerView.layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.resources.apply {
                val padding = getDimension(R.dimen.padding_item_categoryGroup_horizontal)
                val sizeItemDivider = getDimension(R.dimen.size_item_category_divider)
                // Start padding is the full group padding, while end padding subtracts one divider
                // size. For example, 16 and 4 give 16 on the left and 12 on the right.
                recyclerView.setPadding(padding.toInt(), 0, (padding - sizeItemDivider).toInt(), 0)
            }
            recyclerView.addItemDecoration(
                SpacingItemDecoration(recyclerView.context, 0, R.dimen.size_item_category_divider)
            )
        }
        return holder
    }

    override fun onViewDetached(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseViewHolder?, position: Int) {
        super.onViewDetached(adapter, holder, position)
        holder?.itemView?.apply {
            val recyclerView = findViewById<com.sylatra.widgets.RecyclerView>(ViewIds.recyclerView)
            // Saved so that bindView can restore the inner scroll position when this item is bound
            // again, even into a different holder.
            savedLayoutState = recyclerView.layoutManager?.onSaveInstanceState()
        }
    }

    /**
     * categoryId is always overwritten, even with null. A null listener leaves any earlier
     * listener in place.
     */
    fun setListener(categoryId: String?, listener: BoardActionListener?) {
        this.categoryId = categoryId
        listener?.let { this.listener = WeakReference(it) }
    }

    /**
     * Does nothing when no listener was set or the listener has been collected.
     */
    override fun onClick() {
        listener?.get()?.onBoardRemoved(categoryId)
    }
}
