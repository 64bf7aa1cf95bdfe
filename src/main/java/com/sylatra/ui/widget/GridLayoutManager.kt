/*
 * Extends the grid layout manager so registered alignable items are pushed against one edge after
 * RecyclerView places them. Every child laid out is tested against each registered item, and
 * matching pairs go to onItemClick. That method shifts the child toward the item's gravity edge,
 * keeping its margin. When a vertical list's parent height differs from the last seen height, the
 * child is instead queued on the shared AlignmentRunnable and handled after a 500 ms pause.
 */
package com.sylatra.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sylatra.ui.widget.LinearLayoutManager.AlignableItem
import com.sylatra.ui.widget.LinearLayoutManager.AlignmentRunnable

import app.outline.ItemClickListener

class GridLayoutManager :androidx.recyclerview.widget.GridLayoutManager,ItemClickListener {

  private val itemSet by lazy {
      hashSetOf<AlignableItem>()
  }
  private val layoutRunnable by lazy {
    AlignmentRunnable(this)
  }
  private val mainHandler by lazy {
      Handler(Looper.getMainLooper())
  }
  /**
   * Parent height seen on the last direct alignment; it is null until the first one, so the first
   * call never defers.
   */
  private var lastHeight: Int? = null

  constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
  ):super(context, attrs, defStyleAttr, defStyleRes)

  constructor(
    context: Context?,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
  ):super(context, spanCount, orientation, reverseLayout)

  override fun layoutDecoratedWithMargins(
    child: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
  ) {
    super.layoutDecoratedWithMargins(child, left, top, right, bottom)

    itemSet.forEach {
      if (it.accepts(child)) {
        onItemClick(it, child)
      }
    }
  }

  fun addAlignedItem(item: AlignableItem) =
      itemSet.add(item)

  /**
   * Once set, the callback's header view is aligned to the bottom edge, keeping the callback's
   * bottom spacing.
   */
  var decorationCallback: LinearLayoutManager.DecorationCallback? = null
    set(value) {
      field = value
      // Each non-null assignment registers another item and none is removed, so earlier callbacks
      // stay active.
      if (value != null) {
        addAlignedItem(object : AlignableItem {
          override val margin: Int
            get() = value.getBottomSpacing()
          override val gravity: Int
            get() = Gravity.BOTTOM

          override fun accepts(view: View): Boolean = value.isHeaderView(view)
        })
      }
    }

  @SuppressLint("RtlHardcoded")
  override fun onItemClick(item: AlignableItem, view: View) {
    val parent =
        (view.parent as? View) ?: return

    val newHeight = parent.height
    val newWidth = parent.width

    val newLeft = view.left
    val newRight = view.right

    val newTop = view.top
    val newBottom = view.bottom

    // Parent height changed: re-align after the layout has settled
    if ((lastHeight != null) && (lastHeight != newHeight) && (orientation == RecyclerView.VERTICAL)) {
      layoutRunnable.enqueue(item, view)
      layoutRunnable.setCallback {
        lastHeight = newHeight
      }

      mainHandler.apply {
        removeCallbacks(layoutRunnable)
        // Removing before posting restarts the delay, so layouts arriving within 500 ms of each
        // other are handled as one batch.
        postDelayed(layoutRunnable, 500)
      }

      return
    }

    lastHeight = newHeight

    when {
      // Example: parent height 1000, view bottom 600, margin 40; since 600 < 960 the offset is
      // 1000 - 640 = 360 and the view ends at bottom 960.
      !reverseLayout && (orientation == RecyclerView.VERTICAL) && (item.gravity == Gravity.BOTTOM) && (newBottom < newHeight - item.margin) -> {
        val newOffset = newHeight - (newBottom + item.margin)
        view.layout(newLeft, newTop + newOffset, newRight, newBottom + newOffset)
      }
      reverseLayout && (orientation == RecyclerView.VERTICAL) && (item.gravity == Gravity.TOP) && (newTop > item.margin) -> {
        // Reverse vertical lists pull a TOP item up to the margin, keeping its height: top 200,
        // bottom 300, margin 16 becomes 16 to 116.
        view.layout(newLeft, item.margin, newRight, item.margin + (newBottom - newTop))
      }
      !reverseLayout && (orientation == RecyclerView.HORIZONTAL) && ((item.gravity == Gravity.RIGHT) || (item.gravity == Gravity.END)) && (newRight < newWidth - item.margin) -> {
        val newOffset = newWidth - (newRight + item.margin)
        view.layout(newLeft + newOffset, newTop, newRight + newOffset, newBottom)
      }
      reverseLayout && (orientation == RecyclerView.HORIZONTAL) && ((item.gravity == Gravity.LEFT) || (item.gravity == Gravity.START)) && (newLeft > item.margin) -> {
        view.layout(item.margin, newTop, item.margin + (newRight - newLeft), newBottom)
      }
    }
  }

  companion object
}
