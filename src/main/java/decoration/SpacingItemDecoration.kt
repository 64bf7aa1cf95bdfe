/*
 * Adds spacing around RecyclerView items: edge values go on sides that touch the list's outer
 * boundary, and divider values go on sides that face another item. getItemOffsets filters by view
 * type, then hands off to the grid rule or the linear rule depending on the layout manager. Each
 * rule throws for reverse layouts and unsupported orientations. Instances come only from Builder,
 * which collects the eight sizes and the view types and copies them into a new decoration on
 * build.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

class SpacingItemDecoration private constructor() : RecyclerView.ItemDecoration() {

    private var edgeLeft: Int = 0
    private var edgeRight: Int = 0
    private var edgeTop: Int = 0
    private var edgeBottom: Int = 0

    private var dividerLeft: Int = 0
    private var dividerRight: Int = 0
    private var dividerTop: Int = 0
    private var dividerBottom: Int = 0

    /**
     * Set by Builder.build to that builder's own list.
     */
    private var excludedViewTypes: ArrayList<Int>? = null

    private fun applyGridOffsets(layoutManager: GridLayoutManager, spanCount: Int, view: View, parent: RecyclerView, outRect: Rect?) {
        if (layoutManager.getReverseLayout()) throw RuntimeException("Not Support: reverseLayout (true)")
        val adapterPosition = parent.getChildAdapterPosition(view)
        val adapterItemCount = parent.adapter?.itemCount ?: return
        val spanSizeLookup = layoutManager.getSpanSizeLookup()
        val spanSize: Int
        val spanIndex: Int
        val groupIndex: Int
        val isLastSegment: Boolean
        if (spanSizeLookup != null) {
            // span size, span index and span group index of this position
            spanSize = spanSizeLookup.getSpanSize(adapterPosition)
            spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount)
            groupIndex = spanSizeLookup.getSpanGroupIndex(adapterPosition, spanCount)
            var gi = groupIndex
            // Scans from this position to the end; the item is in the last row only when every
            // later item shares its group. With 7 single-span items in 3 columns, position 6 is
            // alone in group 2 and qualifies. Position 4 fails because position 6 is in a later
            // group.
            isLastSegment = (adapterPosition..(adapterItemCount - 1)).all { spanSizeLookup.getSpanGroupIndex(it, spanCount) == gi }
        } else {
            val lastSegmentFullItemCount = adapterItemCount / spanCount
            // Without a lookup each item spans one column, so the column is the position modulo
            // spanCount and the row is the quotient: position 7 in 3 columns is column 1, row 2.
            spanSize = 1
            spanIndex = adapterPosition % spanCount
            groupIndex = adapterPosition / spanCount
            val totalGroupIndex = when {
                adapterItemCount % spanCount > 0 -> lastSegmentFullItemCount + 1
                else -> lastSegmentFullItemCount
            }
            isLastSegment = groupIndex == totalGroupIndex
        }
        when (layoutManager.getOrientation()) {
            GridLayoutManager.HORIZONTAL -> throw RuntimeException("Not Support: HORIZONTAL Orientation")
            GridLayoutManager.VERTICAL -> {
                // The left edge goes to the first column. The right edge goes to any item whose
                // span reaches the last column, e.g. spanIndex 1 with spanSize 2 in 3 columns ends
                // at 3.
                outRect?.left = if (spanIndex == 0) edgeLeft else dividerLeft
                outRect?.right = if (spanIndex + spanSize == spanCount) edgeRight else dividerRight
                outRect?.top = if (groupIndex == 0) edgeTop else dividerTop
                outRect?.bottom = if (isLastSegment) edgeBottom else dividerBottom
            }
            else -> throw RuntimeException("Not Support: Unknown Orientation")
        }
    }

    private fun applyLinearOffsets(layoutManager: LinearLayoutManager, view: View, parent: RecyclerView, outRect: Rect?) {
        if (layoutManager.getReverseLayout()) throw RuntimeException("Not Support: reverseLayout (true)")
        val adapterPosition = parent.getChildAdapterPosition(view)
        val adapterItemCount = parent.adapter?.itemCount ?: return
        when (layoutManager.getOrientation()) {
            LinearLayoutManager.HORIZONTAL -> {
                // A single item is both first and last, so it gets both edges; the cross-axis
                // sides always take edge values.
                outRect?.left = if (adapterPosition == 0) edgeLeft else dividerLeft
                outRect?.right = if (adapterPosition == adapterItemCount - 1) edgeRight else dividerRight
                outRect?.top = edgeTop
                outRect?.bottom = edgeBottom
            }
            LinearLayoutManager.VERTICAL -> {
                outRect?.top = if (adapterPosition == 0) edgeTop else dividerTop
                outRect?.bottom = if (adapterPosition == adapterItemCount - 1) edgeBottom else dividerBottom
                outRect?.left = edgeLeft
                outRect?.right = edgeRight
            }
            else -> throw RuntimeException("Not Support: Unknown Orientation")
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val viewType = parent.adapter?.getItemViewType(adapterPosition) ?: return
        excludedViewTypes?.let {
            // A non-empty excludedViewTypes list selects the only types that get spacing: views of
            // any other type return here with the rect left as passed.
            if (it.isNotEmpty() && !it.contains(viewType)) {
                return
            }
        }
        val layoutManager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so its branch must come first or grids
        // would get linear offsets. With no layout manager the offsets stay as passed.
        when (layoutManager) {
            is GridLayoutManager -> applyGridOffsets(layoutManager, layoutManager.getSpanCount(), view, parent, outRect)
            is LinearLayoutManager -> applyLinearOffsets(layoutManager, view, parent, outRect)
            null -> {}
            else -> throw RuntimeException("Not Support: Unknown Layout Manager")
        }
    }

    /**
     * Only the eight constructor values take part in the data class equals, hashCode, copy and
     * toString. The view type list declared in the body does not, so a copy starts with an empty
     * list.
     */
    data class Builder(
            private var edgeLeft: Int = 0,
            private var edgeRight: Int = 0,
            private var edgeTop: Int = 0,
            private var edgeBottom: Int = 0,
            private var dividerLeft: Int = 0,
            private var dividerRight: Int = 0,
            private var dividerTop: Int = 0,
            private var dividerBottom: Int = 0
    ) : Serializable {

        fun addExcludedViewType(viewType: Int): Builder {
            // Duplicates are ignored, so each view type appears in the list once.
            if (!excludedViewTypes.contains(viewType)) excludedViewTypes.add(viewType)
            return this
        }

        private val excludedViewTypes = ArrayList<Int>()

        fun setSpacing(size: Int, includeEdge: Boolean): Builder {
            if (includeEdge) {
                edgeLeft = size
                edgeRight = size
                edgeTop = size
                edgeBottom = size
            } else {
                edgeLeft = 0
                edgeRight = 0
                edgeTop = 0
                edgeBottom = 0
            }
            // Each divider side gets half the size, so two neighbouring items add up to about one
            // size. Size 9 gives 4 per side and a gap of 8, because integer division drops the
            // remainder.
            val dividerSize = size / 2
            dividerTop = dividerSize
            dividerBottom = dividerSize
            dividerLeft = dividerSize
            dividerRight = dividerSize
            return this
        }

        /**
         * Sets only the edges, so a later setSpacing call overwrites these values with its size or
         * with 0.
         */
        fun setEdgeSpacing(edgePaddingEdge: Int): Builder {
            edgeLeft = edgePaddingEdge
            edgeRight = edgePaddingEdge
            edgeTop = edgePaddingEdge
            edgeBottom = edgePaddingEdge
            return this
        }

        fun build(): RecyclerView.ItemDecoration {
            val spacingDecoration = SpacingItemDecoration()
            spacingDecoration.edgeLeft = edgeLeft
            spacingDecoration.edgeRight = edgeRight
            spacingDecoration.edgeTop = edgeTop
            spacingDecoration.edgeBottom = edgeBottom
            spacingDecoration.dividerLeft = dividerLeft
            spacingDecoration.dividerRight = dividerRight
            spacingDecoration.dividerTop = dividerTop
            spacingDecoration.dividerBottom = dividerBottom
            // The decoration receives this builder's list itself, not a copy, so types added to
            // the builder after build also affect it.
            spacingDecoration.excludedViewTypes = excludedViewTypes
            return spacingDecoration
        }

    }


}
