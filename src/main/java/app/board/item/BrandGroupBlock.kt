/*
 * Renders a titled horizontal row of brands inside a board list and routes taps back to its
 * listeners. bindView attaches a lazily built child adapter of BrandBlockItem rows, and that
 * adapter reports clicks to onItemClick here. A brand tap first notifies the BoardActionListener
 * set through setFilter, passing the stored filter key, and then the BrandGroupListener. A title
 * tap logs an analytics event and asks for the full brand list. Both listeners are held weakly, so
 * calls are skipped once they have been collected.
 */
package app.board.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.AnalyticsEvents
import base.BaseItem
import app.board2.BoardActionListener
import com.sylatra.consumer.R.id as ViewIds
import decoration.SpacingItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference
import app.query.GetUIBoardQuery
import com.sylatra.consumer.R

class BrandGroupBlock(
    private val title: String?,
    private val brandList: List<GetUIBoardQuery.AsBrand>,
    callback: BrandGroupListener?
) : BaseItem(), FlexibleAdapter.OnItemClickListener {

    private var filterKey: String? = null
    private var listener: WeakReference<BoardActionListener>? = null
    /**
     * Weak so the item does not keep the listener alive; get() returns null after collection, and
     * the click handlers then do nothing.
     */
    private val callback: WeakReference<BrandGroupListener?> = WeakReference(callback)

    /**
     * Built on the first bind and reused on every later bind, so each rebind attaches the same
     * adapter, with one BrandBlockItem per brand in list order.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> by lazy {
        val brands = brandList.map { BrandBlockItem(it) }
        FlexibleAdapter(brands, this@BrandGroupBlock)
    }

    override fun getLayoutRes(): Int
        = R.layout.brand_group_block

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        val context = binding.context
        val spacing = context.resources.getDimension(R.dimen.dp_10).toInt()
        val decoration = SpacingItemDecoration.Builder().setSpacing(spacing, false).build()
        val recycler = binding.findViewById<RecyclerView>(ViewIds.recyclerView)
        // remove every decoration added by a previous bind
        var deco: RecyclerView.ItemDecoration? = null
        // Each pass removes the decoration found on the previous pass and reads the one now at
        // index 0. With decorations A and B it reads A, removes A and reads B, removes B and reads
        // null, then stops.
        do {
            if (deco != null) {
                recycler.removeItemDecoration(deco)
            }
            deco = if (recycler.itemDecorationCount > 0) {
                recycler.getItemDecorationAt(0)
            } else {
                null
            }
        } while (deco != null)

        binding.findViewById<TextView>(ViewIds.titleView).text = title
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = this.adapter
        recycler.addItemDecoration(decoration)
        binding.findViewById<TextView>(ViewIds.titleView).setOnClickListener {
            AnalyticsEvents.logViewBrandHome()
            callback.get()?.onViewAllClicked()
        }
    }

    /**
     * Positions outside brandList are ignored but are still reported as handled by returning true.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        if (position in 0 until (this.brandList.size)) {
            this.listener?.get()?.onBoardRemoved(this@BrandGroupBlock.filterKey)
            this.callback.get()?.onBrandSelected(this.brandList[position])
        }
        return true
    }

    /**
     * Only a non-null listener replaces the stored one, while filterKey is overwritten on every
     * call.
     */
    fun setFilter(filterKey: String?, listener: BoardActionListener?) {
        this.filterKey = filterKey
        if (listener != null) {
            this.listener = WeakReference(listener)
        }
    }

    /**
     * Equality and hashCode use only the base state, title and brandList, so the filter key and
     * listeners do not affect them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BrandGroupBlock

        if (title != other.title) return false
        if (brandList != other.brandList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + brandList.hashCode()
        return result
    }

    interface BrandGroupListener {
        fun onBrandSelected(brand: GetUIBoardQuery.AsBrand)

        fun onViewAllClicked()
    }
}
