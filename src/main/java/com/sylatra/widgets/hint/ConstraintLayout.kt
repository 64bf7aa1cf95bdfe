/*
 * Hosts a hint overlay that is shown a limited number of times per hint name, with the counts kept
 * in the "HINT" shared preferences. show stores the hint's settings and makes the layout visible.
 * setVisibility then runs tryShow, which inflates the hint layout once, finds its ShowCaseView and
 * calls highlightView to place the anchor's rectangle relative to this layout. When there is no
 * parent, or the top view has no height yet, the arguments are kept in pendingCase and the work is
 * redone on attach or on the top view's layout change. A confirmed single tap dismisses the hint,
 * stores an incremented count, clears the state and removes the children.
 */
package com.sylatra.widgets.hint

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import app.hint.HintHelper
import com.sylatra.consumer.R
import java.lang.ref.WeakReference

class ConstraintLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Held weakly; if the anchor has been collected, no highlight is drawn.
     */
    private var anchorRef: WeakReference<View>? = null
    /**
     * When true, only a tap inside highlightRect dismisses the hint.
     */
    private var touchInsideOnly = false

    private var prefs: SharedPreferences? = null
    private var hintName: String? = null
    private var dismissListener: DismissListener? = null

    private var touchListener: TouchOutsideListener? = null
    private var pendingCase: PendingCase? = null

    /**
     * Count read from preferences in show; the hint may show only while this is below showLimit.
     */
    private var shownCount = 0
    private var showLimit = 0

    private var layoutRes = 0

    /**
     * The anchor's bounds in this layout's coordinates, used for highlighting and for hit-testing
     * taps.
     */
    private var highlightRect = RectF()
    /**
     * Reset on dismiss, so the next show inflates a fresh hint layout after removeAllViews.
     */
    private var needsInflate = true

    /**
     * Returns true if the hint may be visible; inflation happens only on the first call after a
     * show. Example: limit 3 with a stored count of 3 returns false, so setVisibility forces GONE.
     */
    private fun tryShow(): Boolean {
        if (isVisible && shownCount < showLimit && layoutRes != 0) {
            if (needsInflate) {
                needsInflate = false
                inflate(context, layoutRes, this)
                // Uses the first ShowCaseView child; if there is none, the layout still shows but
                // nothing is highlighted.
                val hintAt = (0..<childCount).find { getChildAt(it) is ShowCaseView }
                if (hintAt != null) {
                    val case = getChildAt(hintAt) as ShowCaseView
                    val view = anchorRef?.get()
                    if (view != null && hintName != null) {
                        // The vRect child, if present, is resized to the bounds of the hint shape.
                        highlightView(view, case, hintName!!, findViewById<View?>(R.id.vRect))
                    }
                }
                return true
            }
            return true
        }
        return false
    }

    /**
     * An extension on a nullable event, so the tap listener can call it inside run on the layout.
     */
    private fun MotionEvent?.dismiss() {
        if (!touchInsideOnly || (this != null && highlightRect.contains(x, y))) {
            // Stores the next count under the hint name; apply writes in the background.
            prefs?.edit()?.putInt(hintName, shownCount + 1)?.apply()
            touchInsideOnly = false
            isVisible = false
            if (this != null) {
                if (touchListener != null && highlightRect.contains(x, y)) {
                    touchListener?.onTouchOutside(this)
                }
            }
            touchListener = null
            hintName = null
            anchorRef = null
            needsInflate = true
            removeAllViews()
            if (dismissListener != null) {
                // The field is cleared before the call, so a listener that calls show again keeps
                // its new listener.
                val listener = dismissListener
                dismissListener = null
                listener?.onDismiss()
            }
        }
    }

    private fun highlightView(
        view: View, case: ShowCaseView, name: String, target: View?
    ) {
        // Without a parent or with a zero-height root, positions are not final, so the arguments
        // are kept for a later retry while the current values are still used below.
        if (parent == null) {
            pendingCase = PendingCase(view, case, target, name)
        } else {
            val top = findTopAncestor()
            if (top.height == 0) {
                top.addOnLayoutChangeListener(layoutListener)
                pendingCase = PendingCase(view, case, target, name)
            } else {
                pendingCase = null
            }
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val origin = IntArray(2)
        this.getLocationOnScreen(origin)
        // Example: an anchor at screen (100, 400) and this layout at (0, 80) give a rect whose
        // top-left is (100, 320), sized like the anchor.
        val left = (location[0] - origin[0]).toFloat()
        val top = (location[1] - origin[1]).toFloat()
        highlightRect = RectF(left, top, left + view.width, top + view.height)
        val path = HintHelper.getHintShape(context, name, highlightRect)
        case.setHighlight(name, path)
        if (target != null) {
            val bounds = RectF()
            val rect = bounds.also { path.computeBounds(it, true) }
            // Assumes the target's params are MarginLayoutParams.
            val layout = target.layoutParams as MarginLayoutParams
            // Params are assigned only on change, because setting layoutParams requests another
            // layout pass.
            if (layout.height != rect.height().toInt()
                || layout.width != rect.width().toInt()
                || layout.leftMargin != rect.left.toInt()
                || layout.topMargin != rect.top.toInt()
            ) {
                layout.height = rect.height().toInt()
                layout.width = rect.width().toInt()
                layout.leftMargin = rect.left.toInt()
                layout.topMargin = rect.top.toInt()
                target.layoutParams = layout
            }
        }
    }

    /**
     * Holds the layout weakly, so registering it on the root view does not keep this layout alive.
     */
    private val layoutListener = LayoutChangeListener(this)

    /**
     * Walks up while the parent is a View and returns the topmost View.
     */
    private fun View.findTopAncestor(): View {
        return if (parent is View) {
            (parent as View).findTopAncestor()
        } else {
            this
        }
    }

    /**
     * Example: limit 2 with a stored count of 1 returns true.
     */
    fun shouldShow(name: String, limit: Int): Boolean {
        val prefs = context?.getSharedPreferences("HINT", Context.MODE_PRIVATE)
        return if (prefs != null) {
            limit > prefs.getInt(name, 0)
        } else false
    }

    fun show(
        name: String,
        layoutRes: Int,
        showLimit: Int,
        view: View,
        dismissListener: DismissListener? = null,
        touchListener: TouchOutsideListener? = null,
        touchInsideOnly: Boolean = false
    ): Boolean {
        // All state is set before isVisible, because the visibility change runs tryShow, which
        // reads it.
        this.touchInsideOnly = touchInsideOnly
        hintName = name
        this.layoutRes = layoutRes
        this.showLimit = showLimit
        anchorRef = WeakReference(view)
        this.dismissListener = dismissListener
        this.touchListener = touchListener

        // Without preferences the count stays zero.
        shownCount = 0
        val prefs = context?.getSharedPreferences("HINT", Context.MODE_PRIVATE)
        if (prefs != null) {
            this.prefs = prefs
            shownCount = prefs.getInt(name, 0)
        }
        isVisible = true
        // Reads visibility back, so this is false when tryShow rejected the hint and the layout
        // was set GONE.
        return isVisible
    }

    @Suppress("ReturnValueIgnored")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        super.dispatchTouchEvent(ev)
        // to retain the touch sequence
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redoes a deferred highlight now that a parent exists.
        if (parent != null && pendingCase != null && isVisible) {
            val view = pendingCase?.getView()
            val case = pendingCase?.getCase()
            if (view != null && case != null) {
                highlightView(
                    view, case, pendingCase?.getName()!!, pendingCase?.getTarget()
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch goes to the detector; only a confirmed single tap acts.
        sherlock.onTouchEvent(event)
        return true
    }

    private val sherlock = GestureDetector(context, TapGestureListener(WeakReference(this)))

    init {
        // Starts hidden; tryShow returns false here, but since the request is not VISIBLE nothing
        // more happens.
        isVisible = false
    }

    private class TapGestureListener(private val layoutRef: WeakReference<ConstraintLayout>) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Runs dismiss in the layout's scope with the tap event.
            layoutRef.get()?.run { e.dismiss() }
            return true
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Runs after super, so tryShow sees the new visibility. A VISIBLE request that tryShow
        // refuses falls back to GONE.
        if (!tryShow() && visibility == View.VISIBLE) {
            super.setVisibility(View.GONE)
        }
    }

    /**
     * Keeps the views weakly, so a deferred highlight is dropped if they are collected.
     */
    private class PendingCase(
        view: View,
        case: ShowCaseView,
        target: View?,
        hintName: String
    ) {
        private val viewRef: WeakReference<View> = WeakReference(view)
        private val caseRef: WeakReference<ShowCaseView> = WeakReference(case)
        private val targetRef: WeakReference<View?> = WeakReference(target)
        private val hintName: String = hintName

        fun getView(): View? = viewRef.get()

        fun getCase(): ShowCaseView? = caseRef.get()

        fun getTarget(): View? = targetRef.get()

        fun getName(): String = hintName
    }

    /**
     * On each layout of the root view, retries a pending highlight. Once the root has a height,
     * highlightView clears pendingCase, so later callbacks do nothing.
     */
    private class LayoutChangeListener(layout: ConstraintLayout) :
            View.OnLayoutChangeListener {

        private val layoutRef: WeakReference<ConstraintLayout> = WeakReference(layout)

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val layout = layoutRef.get()
            if (layout != null) {
                val pending = layout.pendingCase
                if (layout.parent != null && pending != null && layout.isVisible) {
                    val anchor = pending.getView()
                    val view = pending.getCase()
                    if (anchor != null && view != null) {
                        layout.highlightView(anchor, view, pending.getName(), pending.getTarget())
                    }
                }
            }
        }
    }

    interface DismissListener {
        fun onDismiss()
    }

    interface TouchOutsideListener {
        fun onTouchOutside(event: MotionEvent)
    }

    companion object
}
