/*
 * Extends the linear layout manager with edge alignment for chosen children and defines the types
 * that both this class and the grid variant use. AlignableItem says which views to move, to which
 * edge and with what margin. layoutDecoratedWithMargins hands each matching child to onItemClick,
 * which shifts it or, after a parent height change, defers it. AlignmentRunnable collects those
 * deferred pairs and replays them once the main-thread delay passes, holding every item, view and
 * manager only weakly.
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

import app.outline.ItemClickListener

import java.lang.ref.WeakReference

class LinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager,ItemClickListener {

  private val itemSet by lazy {
      hashSetOf<AlignableItem>()
  }
  private val layoutRunnable by lazy {
      AlignmentRunnable(this)
  }
  private val mainHandler by lazy {
      Handler(Looper.getMainLooper())
  }
  private var lastHeight: Int? = null

  constructor(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
  ):super(context, orientation, reverseLayout)

  constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
  ):super(context, attrs, defStyleAttr, defStyleRes)

  /**
   * Describes one alignment rule: accepts picks the child views it applies to, gravity names the
   * target edge as a Gravity constant, and margin is the gap kept from that edge.
   */
  interface AlignableItem {

    val margin: Int
    val gravity: Int

    fun accepts(view: View): Boolean
  }

  /**
   * Tells a layout manager which child is the header that is kept at the bottom edge, and the
   * spacing it keeps there.
   */
  interface DecorationCallback {
    fun getHeaderOffset(): Int
    fun getBottomSpacing(): Int
    fun isHeaderView(view: View): Boolean
  }

  /**
   * Queues deferred item and view pairs and replays them through the parent's onItemClick when
   * posted; the callback set last replaces any earlier one.
   */
  class AlignmentRunnable(
    parent: ItemClickListener
  ):Runnable {

    private val parentRef = WeakReference(parent)
    private val pendingItems = arrayListOf<Data>()
    private var pendingCallback: Runnable? = null

    fun enqueue(item: AlignableItem, view: View) {
      pendingItems += Data(item, view)
    }

    fun setCallback(callback: Runnable) {
      pendingCallback = (callback)
    }

    override fun run() {
      val safeCallback = pendingCallback
      // If the manager is gone, run returns before clearing, leaving the queue and callback in
      // place.
      val safeParent =
          parentRef.get() ?: return
      // The queue is copied and cleared before anything runs, so pairs that onItemClick enqueues
      // again start a new batch instead of altering this loop.
      val copyItems = mutableListOf<Data>().apply {
        addAll(pendingItems)
      }

      pendingItems.clear()
      pendingCallback = null

      // The callback runs first so the manager's lastHeight already holds the new height;
      // onItemClick then sees no change and aligns instead of deferring again.
      safeCallback?.run()

      copyItems.forEach {
        // Pairs whose item or view was garbage collected are skipped.
        val item = it.item ?: return@forEach
        val view = it.view ?: return@forEach

        if (item.accepts(view)) {
          safeParent.onItemClick(item, view)
        }
      }
    }
  }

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

  /**
   * Returns false if the same item is already registered, since the items live in a hash set.
   */
  fun addAlignedItem(item: AlignableItem) =
    itemSet.add(item)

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
        postDelayed(layoutRunnable, 500)
      }

      return
    }

    lastHeight = newHeight

    when {
      !reverseLayout && (orientation == RecyclerView.VERTICAL) && (item.gravity == Gravity.BOTTOM) && (newBottom < newHeight - item.margin) -> {
        val newOffset = newHeight - (newBottom + item.margin)
        view.layout(newLeft, newTop + newOffset, newRight, newBottom + newOffset)
      }
      reverseLayout && (orientation == RecyclerView.VERTICAL) && (item.gravity == Gravity.TOP) && (newTop > item.margin) -> {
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

  /**
   * Holds one queued pair weakly; equals and hashCode compare the referents, so two pairs whose
   * referents were both collected count as equal.
   */
  private class Data(
    item: AlignableItem,
    view: View
  ) {
    private val itemRef = WeakReference(item)
    private val viewRef = WeakReference(view)

    val item: AlignableItem?
      get() = itemRef.get()

    val view: View?
      get() = viewRef.get()

    override fun equals(other: Any?): Boolean {
      when {
        this === other -> return true
        (Data::class.java != other?.javaClass) -> {
          return false
        }
      }

      return (item == (other as Data).item) && (view == other.view)
    }

    override fun hashCode(): Int {
      var result = item?.hashCode() ?: 0
      result = (31 * result) + (view?.hashCode() ?: 0)

      return result
    }
  }

  companion object
}
