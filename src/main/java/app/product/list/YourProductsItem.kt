/*
 * Shows one wish list as a row with its name, an optional selection icon and a nested horizontal
 * list of product thumbnails. The constructor builds the nested items once through rebuildItems.
 * toggleChecked flips a local checked state, rebuilds the nested items to show the selected
 * product added or removed, and refreshes the view. checked stays null until the first toggle, and
 * in that state the row shows the wish list as stored. hasSelectionChanged and isSelected let
 * callers compare the local choice with the stored contents. The nested adapter belongs to this
 * item and is reattached to the inner list on every bind.
 */
package app.product.list

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.home.items.ActionListener
import app.model2.WishListModel
import com.sylatra.consumer.R
import com.sylatra.presentation.main.ui.tab.list.widget.DisabledRecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter

class YourProductsItem(
    dataValue: WishListModel,
    private val maxItems: Long,
    private val selectedId: String?,
    private val title: String?
) : BaseItem(), ActionListener {

    var data: WishListModel = dataValue
        private set

    private var isLast: Boolean = false
    /**
     * null means no toggle yet; true or false is the pending choice of whether the wish list
     * should contain selectedId.
     */
    var checked: Boolean? = null
        private set

    /**
     * Created on first use, which is the rebuildItems call from init, and kept for the item's
     * lifetime so onRefresh can reach its children.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> by lazy {
        FlexibleAdapter<IFlexible<*>>(null)
    }

    /**
     * Runs after the property initializers above it, so data and checked are ready when
     * rebuildItems reads them.
     */
    init {
        rebuildItems()
    }

    /**
     * Prefers the variant's own first thumbnail and falls back to the parent product's; returns
     * null when neither has a file URL. The result becomes the child's image URI.
     */
    private fun resolveName(wishListItem: WishListModel.WishListItem): String? {
        return wishListItem.productVariant?.thumbnails?.firstOrNull()?.file?.url
            ?: wishListItem.productVariant?.product?.thumbnails?.firstOrNull()?.file?.url
    }

    private fun rebuildItems() {
        // A missing count counts as 0; this total goes into every child so that the last visible
        // cell can show the overflow.
        var totalProductVariant: Long = data.totalProductVariant?.toLong() ?: 0

        val childItems: MutableList<IFlexible<*>> = mutableListOf()

        val originalItem =
            data.wishListItems?.firstOrNull { it.productVariant?.id == selectedId }
        when (checked) {
            true -> {
                // add item to first if not exists
                if (originalItem == null) {
                    // When the selected variant is not stored yet, it is placed first and counted,
                    // with title passed as its image URI; for example, 4 stored variants become a
                    // total of 5.
                    totalProductVariant++

                    childItems += YourProductsChildItem(
                        selectedId,
                        title,
                        totalProductVariant,
                        maxItems
                    )
                } else {
                    // An already stored selected variant moves to the front, and the total stays
                    // the same.
                    childItems += YourProductsChildItem(
                        originalItem.productVariant?.id,
                        resolveName(originalItem),
                        totalProductVariant,
                        maxItems
                    )
                }

                // The remaining stored items follow in their stored order, skipping the one
                // already placed first.
                data.wishListItems?.forEach { item ->
                    if (item != originalItem) {
                        childItems += YourProductsChildItem(
                            item.productVariant?.id,
                            resolveName(item),
                            totalProductVariant,
                            maxItems
                        )
                    }
                }
            }
            false -> {
                // remove item if exists
                if (originalItem != null) {
                    // Unchecking drops the selected variant from the row and lowers the total by
                    // one, for example from 4 to 3; if it was not stored, only the skip below
                    // applies and the total stays the same.
                    totalProductVariant--
                }

                data.wishListItems?.forEach { item ->
                    if (item != originalItem) {
                        childItems += YourProductsChildItem(
                            item.productVariant?.id,
                            resolveName(item),
                            totalProductVariant,
                            maxItems
                        )
                    }
                }
            }
            else -> {
                // With no local choice, the stored items are shown unchanged.
                data.wishListItems?.forEach { item ->
                    childItems += YourProductsChildItem(
                        item.productVariant?.id,
                        resolveName(item),
                        totalProductVariant,
                        maxItems
                    )
                }
            }
        }

        // Only the first maxItems children reach the adapter; with 7 children and maxItems 5 the
        // row shows 5, and the last cell's label uses totalProductVariant to count the hidden
        // ones.
        if (childItems.size > maxItems) {
            adapter.updateDataSet(childItems.subList(0, maxItems.toInt()))
        } else {
            adapter.updateDataSet(childItems)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews(view: View) {
        val adapterItemCount = adapter.itemCount

        val context = view.context

        // INVISIBLE hides the divider on the last row but keeps its space in the layout.
        view.findViewById<View>(ViewIds.divider).visibility =
            if (isLast) View.INVISIBLE else View.VISIBLE
        view.findViewById<TextView>(ViewIds.nameText).text = data.name

        // A selected id switches the row to the check icon; otherwise only the default icon shows.
        selectedId?.let {

            view.findViewById<ImageView>(ViewIds.defaultIcon).visibility = View.GONE
            view.findViewById<ImageView>(ViewIds.checkIcon).visibility = View.VISIBLE

            val originalItem = data.wishListItems?.firstOrNull { it.productVariant?.id == selectedId }

            // Before any toggle the icon follows the stored contents; after a toggle it follows
            // checked alone.
            val isSelected =
                (checked == null && originalItem != null) || checked == true

            view.findViewById<ImageView>(ViewIds.checkIcon).setImageResource(
                if (isSelected) R.drawable.ic_worry_yellow else R.drawable.ic_bad
            )

        } ?: run {
            view.findViewById<ImageView>(ViewIds.defaultIcon).visibility = View.VISIBLE
            view.findViewById<ImageView>(ViewIds.checkIcon).visibility = View.GONE
        }

        // An empty nested list shows the empty text and detaches the adapter from the inner list.
        if (adapterItemCount == 0) {
            view.findViewById<DisabledRecyclerView>(ViewIds.productList).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.emptyText).visibility = View.VISIBLE
            view.findViewById<DisabledRecyclerView>(ViewIds.productList).adapter = null
        } else {
            view.findViewById<DisabledRecyclerView>(ViewIds.productList).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.emptyText).visibility = View.GONE
            // A new horizontal layout manager is set on each bind before the owned adapter is
            // attached.
            view.findViewById<DisabledRecyclerView>(ViewIds.productList).layoutManager =
                LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
            view.findViewById<DisabledRecyclerView>(ViewIds.productList).adapter = adapter
        }
    }

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // Without an outer adapter the row is never treated as last, so its divider stays visible.
        isLast = adapter?.let { position + 1 == it.itemCount } ?: false

        bindViews(binding)
    }

    fun hasSelectionChanged(): Boolean {
        // Before any toggle there is no change to report; after one, the result is true only when
        // the local choice differs from the stored contents, so toggling twice reports false.
        val checked = checked ?: return false
        return checked != isSelected()
    }

    fun isSelected(): Boolean {
        // Looks only at the stored data and ignores checked.
        return data.wishListItems?.firstOrNull { it.productVariant?.id == selectedId } != null
    }

    fun toggleChecked() {
        // Toggling does nothing without a selected id; the first toggle starts from the inverse of
        // the stored state, and later toggles flip checked.
        if (selectedId != null) {
            checked = checked?.not() ?: isSelected().not()

            // The rebuild must come before onRefresh so the refreshed views read the new child
            // list.
            rebuildItems()

            onRefresh()
        }
    }

    override fun getLayoutRes(): Int = R.layout.your_products_item

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as YourProductsItem

        // Beyond the superclass check only data is compared; checked, maxItems, selectedId and
        // title are ignored.
        return data == other.data
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (data.hashCode())
        return result
    }

    /**
     * Posts a rebind of the row, then asks each current child that is an ActionListener to refresh
     * its own view; all of this is skipped when no view is held.
     */
    override fun onRefresh() {
        getItemView()?.let { view ->

            view.post {
                bindViews(view)
            }

            adapter.currentItems.forEach {
                if (it is ActionListener) {
                    it.onRefresh()
                }
            }
        }
    }
}
