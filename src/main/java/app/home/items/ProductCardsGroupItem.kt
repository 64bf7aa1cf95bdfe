/*
 * Shows product cards as a horizontally scrolling row nested inside one outer list item.
 * createViewHolder gives the inner RecyclerView an empty FlexibleAdapter, a horizontal layout and
 * spacing once per holder. bindView fills that adapter from a cached list of CategoryItem and
 * restores the scroll position saved by onViewDetached. Each card reports taps to this group
 * through onClick, which passes the constructor's categoryId to a weakly held BoardActionListener.
 */
package app.home.items

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import base.BaseViewHolder
import app.board2.BoardActionListener
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible
import app.model2.ProductCardModel
import com.sylatra.consumer.R
import com.sylatra.widgets.SpacingItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

class ProductCardsGroupItem(
    private val categoryId: String?,
    private val items: List<ProductCardModel>?,
) : BaseItem(),
    CategoryItem.OnCategoryItemClickListener {

    /**
     * Weak, so the board owner is not kept alive by this item. It stays null until setListener
     * receives a non-null listener.
     */
    private var listener: WeakReference<BoardActionListener>? = null
    /**
     * Built on the first bind and then reused, so rebinding passes the same CategoryItem instances
     * to the inner adapter.
     */
    private var cachedItems: ArrayList<IFlexible<*>>? = null
    /**
     * Written on detach and consumed once by the next bind.
     */
    private var savedLayoutState: Parcelable? = null

    override fun getLayoutRes() = R.layout.item_product_cards

    /**
     * Besides items, equality includes cachedItems and savedLayoutState, which change on the first
     * bind and on detach. The result for one instance can therefore change over its life.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ProductCardsGroupItem

        if (items != other.items) return false
        if (cachedItems != other.cachedItems) return false
        if (savedLayoutState != other.savedLayoutState) return false

        return true
    }

    /**
     * Uses the same three fields as equals, with each null value contributing 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (cachedItems?.hashCode() ?: 0)
        result = 31 * result + (savedLayoutState?.hashCode() ?: 0)
        return result
    }

    private fun buildItems(): List<IFlexible<*>> {
        cachedItems?.let { return it }

        val items = ArrayList<IFlexible<*>>()

        // this.items is needed because the local list named items shadows the property. A null
        // property yields an empty, cached list.
        this.items?.forEach {
            CategoryItem(it).apply {
                // The label is needed because inside apply the receiver is the CategoryItem, not
                // this group.
                setClickListener(this@ProductCardsGroupItem)
                items.add(this)
            }
        }

        cachedItems = items
        return items
    }

    override fun bindView(
        view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?,
    ) {
        val recyclerView: com.sylatra.widgets.RecyclerView = view.findViewById(ViewIds.recyclerView)
        // The cast relies on createViewHolder having installed a FlexibleAdapter on this
        // RecyclerView.
        @Suppress("UNCHECKED_CAST")
        val inerAdapter = recyclerView.adapter as FlexibleAdapter<IFlexible<*>>
        inerAdapter.updateDataSet(buildItems())

        // Restoring after updateDataSet applies the position to the new data. Clearing it means
        // only the first bind after a detach scrolls.
        savedLayoutState?.let {
            recyclerView.layoutManager?.onRestoreInstanceState(it)
            savedLayoutState = null
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseViewHolder {
        val holder = super.createViewHolder(view, adapter)
        holder.itemView?.apply {
            val recyclerView = findViewById<com.sylatra.widgets.RecyclerView>(ViewIds.recyclerView)
            // Starts empty; bindView supplies the cards.
            recyclerView.adapter = FlexibleAdapter<IFlexible<*>>(null)
            recyclerView.layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.resources.apply {
                val padding = getDimension(R.dimen.padding_item_categoryGroup_horizontal)
                val sizeItemDivider = getDimension(R.dimen.size_item_productCard_divider)
                // End padding is the group padding minus one card divider. For example, 16 and 6
                // give 16 on the left and 10 on the right.
                recyclerView.setPadding(padding.toInt(), 0, (padding - sizeItemDivider).toInt(), 0)
            }
            recyclerView.addItemDecoration(
                SpacingItemDecoration(recyclerView.context, 0, R.dimen.size_item_productCard_divider)
            )
        }
        return holder
    }

    override fun onViewDetached(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseViewHolder?, position: Int) {
        super.onViewDetached(adapter, holder, position)
        holder?.itemView?.apply {
            val recyclerView = findViewById<com.sylatra.widgets.RecyclerView>(ViewIds.recyclerView)
            // Keeps the inner scroll position so that the next bindView of this item can restore
            // it.
            savedLayoutState = recyclerView.layoutManager?.onSaveInstanceState()
        }
    }

    /**
     * A null listener is ignored and keeps any earlier one.
     */
    fun setListener(listener: BoardActionListener?) {
        listener?.let { this.listener = WeakReference(it) }
    }

    fun getListener(): BoardActionListener? = listener?.get()

    /**
     * Called by each CategoryItem before it starts its deeplink. Does nothing if the listener is
     * unset or has been collected.
     */
    override fun onClick() {
        getListener()?.onBoardRemoved(categoryId)
    }
}
