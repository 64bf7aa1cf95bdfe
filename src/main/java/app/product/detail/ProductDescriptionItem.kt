/*
 * Builds a product detail row holding a nested list of description entries, taken from a product's
 * description and its detail sections. Factory.create runs buildItems, which fills a shared
 * DescriptionState: the first header built becomes the single group item kept in that state, and
 * later headers or links are sent to it as payloads instead of being added to the list. On bind
 * the row attaches its own adapter and an offset decoration to the nested RecyclerView; the
 * decoration calls back into onItemOffsets for margins. Index reports from the group item (through
 * the state) and layout changes of the title both end in updateCollapseState, which sets the group
 * item's divider flag.
 */
package app.product.detail

import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.configuration.WeakItemDecoration
import app.model2.ProductModel
import com.sylatra.consumer.R
import description.LinkItem
import description.ProductDescriptionGroupItem
import description.ProductSpacerItem
import description.TextChangePayload
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.widget.TextView

/**
 * Construction goes only through Factory.create, so state and items always come from the same
 * buildItems run.
 */
class ProductDescriptionItem private constructor(
    private val state: DescriptionState,
    private val items: List<IFlexible<*>>
) : BaseItem(),
    View.OnLayoutChangeListener, WeakItemDecoration.OffsetListener {

    /**
     * Created on first bind and reused after that, so every bind attaches the same adapter over
     * the same items.
     */
    private val adapter by lazy { FlexibleAdapter(items) }

    /**
     * One decoration instance per row; hasOtherDecorations compares against it by identity, so it
     * must stay the same object.
     */
    private val decoration by lazy { WeakItemDecoration(this) }

    init {
        // Links the state back to this row so onIndexChanged from the group item can reach
        // applyIndex; before this assignment, owner is null and index reports are dropped.
        state.owner = this
    }

    override fun bindView(itemView: View) {
        val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        itemView.listProductDescription.apply {
            isNestedScrollingEnabled = false
            adapter = this@ProductDescriptionItem.adapter
            this.layoutManager = layoutManager
            // A recycled view may still carry decorations from another row; this removes from
            // index 0 until none remain or only this row's decoration is left, so decorations
            // never stack across binds.
            while (hasOtherDecorations(itemView.listProductDescription)) {
                itemView.listProductDescription.removeItemDecorationAt(0)
            }

            // Adds this row's decoration only when the list has none, which avoids adding it a
            // second time when the same row is bound again.
            if (itemView.listProductDescription.itemDecorationCount == 0) {
                itemView.listProductDescription.addItemDecoration(decoration)
            }
        }

        itemView.descriptionTitle.apply {
            (getTag(R.id.id_for_item_reference) as? View.OnLayoutChangeListener)?.also {
                removeOnLayoutChangeListener(it)
            }

            text = state.text
            // Stored so the next bind of this view can find and remove this row's listener.
            setTag(R.id.id_for_item_reference, this@ProductDescriptionItem)

            addOnLayoutChangeListener(this@ProductDescriptionItem)
        }

        // Visibility is null until buildHeaderItem runs, then VISIBLE if the first header was
        // built expanded and GONE otherwise; null leaves the divider unchanged. Example: a product
        // with details but no description gets VISIBLE, one with a description gets GONE.
        state.visibility?.also { itemView.descriptionDivider.visibility = it }

        itemView.descriptionToggle.setOnClickListener { onToggleClick() }
    }

    override fun getLayoutRes(): Int = R.layout.product_detail_description_item

    /**
     * Called by the decoration for each child of the nested list, choosing margins by the child's
     * view type. Each dimension is read from resources once and cached in the nullable fields
     * below.
     */
    override fun onItemOffsets(
        position: Int,
        viewType: Int,
        spanSize: Int?,
        spanIndex: Int?,
        outRect: Rect?,
        view: View?
    ) {
        view?.resources?.also { res ->
            val sideMargin = sideMargin ?: res.getDimension(R.dimen.dp_16).toInt().also {
                sideMargin = it
            }

            val oldTitleMargin =
                oldTitleBottomMargin ?: res.getDimension(R.dimen.dp_14).toInt().also {
                    oldTitleBottomMargin = it
                }

            val titleMargin = titleBottomMargin ?: res.getDimension(R.dimen.dp_8).toInt().also {
                titleBottomMargin = it
            }

            val spacerMargin = groupBottomMargin ?: res.getDimension(R.dimen.dp_12).toInt().also {
                groupBottomMargin = it
            }

            val contentMargin =
                contentBottomMargin ?: res.getDimension(R.dimen.dp_10).toInt().also {
                    contentBottomMargin = it
                }

            // Old title rows get side margins, title rows none; group rows get no bottom margin
            // while the group item is collapsed and the group margin otherwise. View types not
            // named here leave outRect untouched.
            when (viewType) {
                R.layout.description_old_title_item -> outRect?.apply {
                    left = sideMargin
                    right = sideMargin
                    bottom = oldTitleMargin
                }

                R.layout.description_title_item -> outRect?.apply {
                    left = 0
                    right = 0
                    bottom = titleMargin
                }

                else -> {
                    when {
                        // With no group item the left side is null, not false, so a group row then
                        // takes the next branch and gets the group margin.
                        state.item?.isExpanded == false && viewType == R.layout.description_content_group_item -> {
                            outRect?.apply {
                                left = 0
                                right = 0
                                bottom = 0
                            }
                        }

                        viewType == R.layout.description_content_group_item -> {
                            outRect?.apply {
                                left = 0
                                right = 0
                                bottom = spacerMargin
                            }
                        }

                        viewType == R.layout.description_content_item -> {
                            outRect?.apply {
                                left = 0
                                right = 0
                            }

                            // Bottom is contentMargin only when spanIndex equals the content
                            // layout id; in every other case it is the group margin.
                            outRect.also {
                                it?.bottom =
                                    if (spanIndex == R.layout.description_content_item) contentMargin else spacerMargin
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onLayoutChange(
        userView: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The title's new height (the distance between top and bottom) becomes the threshold,
        // paired with the last index reported by the group item.
        val threshold = Math.abs(top - bottom)
        updateCollapseState(lastIndex, threshold)
    }

    /**
     * Last index reported through applyIndex; stays 0 until the first report.
     */
    private var lastIndex = 0

    /**
     * Margin caches for onItemOffsets: null until the first call that has a view, then fixed for
     * the life of this row.
     */
    private var sideMargin: Int? = null

    private var oldTitleBottomMargin: Int? = null

    private var groupBottomMargin: Int? = null

    private var contentBottomMargin: Int? = null

    private var titleBottomMargin: Int? = null

    /**
     * Entered from DescriptionState.onIndexChanged; when this row has no bound view, the threshold
     * falls back to 0.
     */
    private fun applyIndex(index: Int) {
        lastIndex = index
        val threshold = findBoundView()?.descriptionTitle?.height ?: 0
        updateCollapseState(index, threshold)
    }

    /**
     * Acts only on a group item without sub items: the divider shows when the item is selected or
     * the index differs from the threshold. Example: index 40 with a title height of 40 hides it
     * unless selected, and index 0 with threshold 0 while unbound hides it too.
     */
    private fun updateCollapseState(index: Int, threshold: Int) {
        if (state.item?.hasSubItems() == true) {

        } else {
            state.item?.showDivider = state.item?.isSelected == true || index != threshold
        }
    }

    /**
     * Toggles the group item. If it has sub items or is already expanded, it is marked collapsed
     * and every group in the adapter collapses; otherwise it is marked expanded and expanded in
     * the adapter. updateItem rebinds it in both cases, and a non-expandable item is ignored.
     */
    private fun onToggleClick() {
        (state.item)?.also {
            if (it.isExpandable()) {
                if (it.hasSubItems() || it.isExpanded) {
                    it.isExpanded = false
                    adapter.collapseAll()
                } else {
                    it.isExpanded = true
                    adapter.expand(it)
                }

                adapter.updateItem(it)
            }
        }
    }

    /**
     * True when there is at least one decoration and the set is not exactly this row's decoration
     * alone. Example: none gives false, only ours gives false, ours plus one other gives true.
     */
    private fun hasOtherDecorations(recyclerView: RecyclerView): Boolean =
        recyclerView.itemDecorationCount != 0 && !(recyclerView.itemDecorationCount == 1 &&
                recyclerView.getItemDecorationAt(0) === decoration)

    companion object Factory {
        // Returns null when the trimmed description and the details are both empty. Otherwise the
        // order is a spacer and header for the description, then, for each detail, a link or
        // spacer followed by one entry per non-blank line of its content.
        private fun buildItems(productModel: ProductModel?, state: DescriptionState): List<IFlexible<*>>? {
            val productDetails = productModel?.productDetails
            val description = productModel?.description?.trim()?.toString()

            if ((description.isNullOrEmpty()) && productDetails.isNullOrEmpty()) {
                return null
            } else {
                val items = mutableListOf<IFlexible<*>>()

                // Cleared so the first buildHeaderItem call of this run creates a fresh group
                // item.
                state.item = null

                if (!description.isNullOrEmpty()) {
                    // With a description, its header is the first one built, so it becomes the
                    // group item and starts collapsed (expanded = false).
                    val spacerItem = ProductSpacerItem(productModel)
                    items.add(spacerItem)

                    val headerItem = buildHeaderItem(
                        description,
                        false,
                        state,
                        productModel
                    )

                    if (headerItem != null) {
                        items.add(headerItem)
                    }
                }

                productDetails?.also {
                    for (detail in it) {
                        val detailValue = detail.content
                        // A detail with empty content is skipped entirely, title included.
                        if (detailValue.isNullOrEmpty()) {
                            continue
                        }

                        val title = detail.title

                        // A spacer comes before a detail only when the detail has no title and
                        // there is no description; a titled detail with non-empty title text
                        // instead adds a link.
                        if (title != null || !description.isNullOrEmpty()) {
                            if (title != null) {
                                val linkTitle = title.title
                                if (!linkTitle.isNullOrEmpty()) {
                                    // takeUnless turns an empty icon list into null, so get(0) is
                                    // only reached when at least one icon exists.
                                    val urlStr = title.icons
                                        .takeUnless { urls -> urls.isEmpty() }
                                        ?.get(0)
                                        ?.file
                                        ?.url

                                    val headerItem = buildLinkItem(
                                        title.title,
                                        urlStr?.let { Uri.parse(it) },
                                        state
                                    )

                                    // Non-null only while no group item exists; after that the
                                    // link has gone to the group item as a payload.
                                    if (headerItem != null) {
                                        items.add(headerItem)
                                    }
                                }
                            }
                        } else {
                            val spacerItem = ProductSpacerItem(productModel)
                            items.add(spacerItem)
                        }

                        // Each non-blank trimmed line becomes its own entry. Example: content
                        // "a\n\n b " yields "a" and "b"; with no description, "a" becomes the
                        // expanded group item and "b" is sent to it as a TextChangePayload.
                        detailValue.split("\n").forEach { detailValueLine ->
                            val trimmedDetailValueLine = detailValueLine?.trim()
                            if (!trimmedDetailValueLine.isNullOrEmpty()) {
                                val contentItem = buildHeaderItem(
                                    trimmedDetailValueLine,
                                    true,
                                    state,
                                    productModel
                                )

                                if (contentItem != null) {
                                    items.add(contentItem)
                                }
                            }
                        }
                    }
                }

                return items
            }
        }

        // Only the first call in a build creates the group item, records its text and divider
        // visibility in the state, and returns it for the list. Later calls send the text to that
        // item as a TextChangePayload and return null, so callers must skip null results.
        private fun buildHeaderItem(
            detailValue: CharSequence?,
            expanded: Boolean,
            state: DescriptionState,
            productModel: ProductModel?
        ): IFlexible<*>? {
            return if (state.item == null) {
                state.item = ProductDescriptionGroupItem(
                    productModel,
                    detailValue,
                    expanded,
                    state
                )

                state.text = detailValue
                state.visibility = if (expanded) View.VISIBLE else View.GONE
                state.item
            } else {
                state.item?.notifyPayload(TextChangePayload(detailValue))
                null
            }
        }

        // Never creates the group item: before one exists the link becomes a standalone list
        // entry, and after that it is sent to the group item as a payload.
        private fun buildLinkItem(
            title: CharSequence?,
            urlStr: Uri?,
            state: DescriptionState,
        ): IFlexible<*>? {
            return if (state.item == null) {
                LinkItem(title, urlStr)
            } else {
                state.item?.notifyPayload(LinkItem(title, urlStr))
                null
            }
        }

        // Returns null when nothing would be shown, so callers can leave the row out.
        fun create(productModel: ProductModel?): ProductDescriptionItem? {
            val state = DescriptionState()
            val items = buildItems(productModel, state)
            return if (items.isNullOrEmpty()) {
                null
            } else {
                ProductDescriptionItem(state, items)
            }
        }
    }

    /**
     * Shared by the factory, the group item (as its listener) and this row; filled during
     * buildItems and read on bind.
     */
    private class DescriptionState : ProductDescriptionGroupItem.Listener {
        var item: ProductDescriptionGroupItem? = null
        var owner: ProductDescriptionItem? = null

        var text: CharSequence? = null
        var visibility: Int? = null

        /**
         * Reports that arrive before the row's init has set owner are dropped.
         */
        override fun onIndexChanged(index: Int) {
            owner?.applyIndex(index)
        }
    }
}

private val View.listProductDescription get() = findViewById<RecyclerView>(R.id.listProductDescription)
private val View.descriptionTitle get() = findViewById<TextView>(R.id.descriptionTitle)
private val View.descriptionDivider get() = findViewById<View>(R.id.descriptionDivider)
private val View.descriptionToggle get() = findViewById<View>(R.id.descriptionToggle)
