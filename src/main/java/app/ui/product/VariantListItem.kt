/*
 * Hosts a horizontal RecyclerView of VariantItem entries for an article's variants. The entries
 * are built once, lazily, and put into a fresh adapter on every bind. The item is also the offset
 * listener for its own WeakItemDecoration, which sets the spacing. setSelectedKey updates the
 * selected flag on those same entries.
 */
package app.ui.product

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseFlexibleItem
import com.sylatra.consumer.R
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.model2.ArticleVariant
import app.trigger.TriggerLiveData
import eu.davidea.viewholders.FlexibleViewHolder

class VariantListItem(
    private val variants: List<ArticleVariant>,
    private val selectedVariant: ArticleVariant?,
    private val width: Int,
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val trigger: TriggerLiveData
) : BaseFlexibleItem(), WeakItemDecoration.OffsetListener {

    private val items: List<VariantItem> by lazy {
        // With two or fewer variants, each entry gets a fixed size. For example, width 1000,
        // spacing 16 and edgeSpacing 24 give (1000 - 56) / 2 = 472. With more variants the size is
        // null.
        val itemSize = if (variants.size <= 2) {
            (width - (spacing * 2 + edgeSpacing)) / 2
        } else {
            null
        }
        variants.map {
            val item = VariantItem(it, trigger, itemSize)
            // Selection matches on productId, so no entry is selected when selectedVariant is
            // null.
            if (it.productId == selectedVariant?.productId) {
                item.setSelected(true)
            }
            item
        }
    }
    private val itemDecoration: WeakItemDecoration by lazy {
        WeakItemDecoration(this)
    }
    private var selectedKey = selectedVariant?.productId

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        holder?.itemView?.apply {
            val layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            val itemsAdapter = FlexibleAdapter(items)
            // Clears existing decorations first, so rebinding a recycled view does not stack the
            // decoration again.
            while (findViewById<RecyclerView>(ViewIds.variantList).itemDecorationCount > 0) {
                findViewById<RecyclerView>(ViewIds.variantList).removeItemDecorationAt(0)
            }
            findViewById<RecyclerView>(ViewIds.variantList).layoutManager = layoutManager
            findViewById<RecyclerView>(ViewIds.variantList).adapter = itemsAdapter
            findViewById<RecyclerView>(ViewIds.variantList).addItemDecoration(itemDecoration)
        }
    }

    override fun getLayoutRes(): Int = R.layout.article_variants_item

    /**
     * Does nothing when the key is unchanged. Otherwise only the entry whose item id equals the
     * key stays selected, and a null key can match only an entry whose id is null.
     */
    fun setSelectedKey(value: String?) {
        if (value != selectedKey) {
            selectedKey = value
            items.forEach {
                it.setSelected(value == it.getItemId())
            }
        }
    }

    override fun onItemOffsets(
        position: Int,
        count: Int,
        previous: Int?,
        next: Int?,
        rect: Rect?,
        view: View?
    ) {
        // The first entry gets spacing on its left. The last entry gets spacing on its right, and
        // all other entries get edgeSpacing on their right.
        if (previous == null) {
            rect?.left = spacing
        }
        if (next == null) {
            rect?.right = spacing
        } else {
            rect?.right = edgeSpacing
        }
    }
}
