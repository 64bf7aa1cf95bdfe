/*
 * Presents a list of categories as a horizontal strip nested inside one board row, and acts as a
 * header item. bindView fills a private adapter with one CategoryListDetailItem per category and
 * attaches it to the row's RecyclerView. It also adds a spacing decoration that calls back into
 * onItemOffsets for each child. A child tap comes back to onItemClick, which logs a subcategory
 * event when the host is a BrowseTabFragment and then passes the tapped category to the weakly
 * held click listener.
 */
package app.board.item

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.AnalyticsEvents
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.home.HomeFragment
import app.home.items.CategoryGroupItem
import app.model2.CategoryModel
import browse.BrowseTabFragment
import com.sylatra.consumer.R
import com.sylatra.widgets.logDebug
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import base.BaseItem
import base.BaseViewHolder
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import android.graphics.Rect

class GroupCategoryItem(
    private val categoryList: List<CategoryModel>,
    private val titles: List<String?>?,
    private val subtitles: List<String?>?,
    private val host: Fragment?,
    callback: CategoryGroupItem.OnCategoryClickListener?
) : BaseItem(), FlexibleAdapter.OnItemClickListener, WeakItemDecoration.OffsetListener, IHeader<BaseViewHolder> {

    private val callback: WeakReference<CategoryGroupItem.OnCategoryClickListener?> = WeakReference(callback)
    /**
     * Kept in step with categoryList by rebuildItems; bindView checks its size to decide whether
     * to rebuild.
     */
    private val items: ArrayList<IFlexible<*>> = ArrayList<IFlexible<*>>()
    private val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(null, this)
    private val headerDecoration = WeakItemDecoration(this)

    private fun rebuildItems() {
        items.clear()
        for ((index, category) in categoryList.withIndex()) {
            // Entries are matched to categories by index. A short or null titles or subtitles list
            // yields null, and CategoryListDetailItem then uses its default colors.
            val title = titles?.getOrNull(index)
            val subtitle = subtitles?.getOrNull(index)
            items.add(
                CategoryListDetailItem(
                    title,
                    subtitle,
                    category
                )
            )
        }

        adapter.updateDataSet(items)
    }

    override fun getLayoutRes(): Int
        = R.layout.item_category_list_in_category_detail

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        val context = binding.context

        // Only the sizes are compared, so the first bind builds the items. An empty categoryList
        // never triggers a rebuild, which leaves the adapter with no data.
        if (items.size != categoryList.size) {
            rebuildItems()
        }

        val recycler = binding.findViewById<RecyclerView>(ViewIds.recyclerView)
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = this@GroupCategoryItem.adapter

        // Removing first keeps exactly one copy of this decoration on the recycler when the same
        // view is bound again.
        recycler.removeItemDecoration(headerDecoration)
        recycler.addItemDecoration(headerDecoration)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BaseViewHolder {
        return BaseViewHolder(view, getLayoutRes(), adapter, true)
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        if (this.host is HomeFragment) {

        } else if (this.host is BrowseTabFragment) {
            AnalyticsEvents.logClickSubcategory(
                categoryList[position].id,
                categoryList[position].name
            )
        }

        // position indexes categoryList directly, which matches the adapter order built in
        // rebuildItems.
        this.callback.get()?.onCategoryClick(categoryList[position])
        logDebug(GroupCategoryItem::class.java, "GroupCategoryItem")
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as GroupCategoryItem

        if (categoryList != other.categoryList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + categoryList.hashCode()
        return result
    }


    /**
     * Pixel sizes are cached on the first offset callback, so the dimensions are read from
     * resources only once.
     */
    private var spacingSmall: Int? = null
    private var spacingLarge: Int? = null

    override fun onItemOffsets(
        position: Int,
        itemCount: Int,
        previous: Int?,
        next: Int?,
        outRect: Rect?,
        view: View?
    ) {
        // When getItemView() returns null, outRect is left untouched.
        getItemView()?.apply {
            @Suppress("NAME_SHADOWING")
            val spacingSmall = spacingSmall
                ?: resources.getDimension(R.dimen.dp_10).toInt().also { spacingSmall = it }

            @Suppress("NAME_SHADOWING")
            val spacingLarge = spacingLarge
                ?: resources.getDimension(R.dimen.dp_16).toInt().also { spacingLarge = it }

            // With three children the insets come out as left large and right small, then left 0
            // and right small, then left 0 and right large. Only the two ends of the strip get the
            // wider outer margin.
            if (next != null) {
                outRect?.right = spacingSmall
            } else {
                outRect?.right = spacingLarge
            }

            if (previous != null) {
                outRect?.left = 0
            } else {
                outRect?.left = spacingLarge
            }
        }
    }
}
