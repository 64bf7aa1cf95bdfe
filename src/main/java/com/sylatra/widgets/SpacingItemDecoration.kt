/*
 * Gives every item the same trailing gap, whatever its position, through getItemOffsets. The gap
 * is resolved to pixels once, in the constructor.
 */
package com.sylatra.widgets

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the spacing of spacingRes after every item along orientation: to the right of each item of
 * a horizontal list, below each item of a vertical one. The last item gets it too, so lists that
 * use this trim their end padding by one spacing.
 */
class SpacingItemDecoration(
    context: Context,
    @RecyclerView.Orientation private val orientation: Int,
    @DimenRes spacingRes: Int
) : RecyclerView.ItemDecoration() {

    /**
     * A resource id of 0 means no spacing, and it skips the lookup, which would throw for id 0;
     * getDimensionPixelSize rounds the dimension to whole pixels.
     */
    private val spacing: Int = if (spacingRes == 0) 0 else context.resources.getDimensionPixelSize(spacingRes)

    /**
     * Only the right or the bottom offset is set, so items keep no gap on their leading side.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, spacing, 0)
        } else {
            outRect.set(0, 0, 0, spacing)
        }
    }
}
