/*
 * Inflates its loading layout only while it is visible on screen, and removes the children
 * whenever that stops being true. Attach, setVisibility and refresh all re-check the state, and
 * detach always clears the children.
 */
package com.sylatra.widgets

import android.widget.FrameLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sylatra.consumer.R.styleable as AttrIds
import com.sylatra.consumer.R

/**
 * A complex view that shows ninja loading animation with
 * all the boring boilerplate lifecycle logic encapsulated
 */
class ShimmerLayout : FrameLayout {

    /**
     * Read once in the constructor and reused for every later inflation.
     */
    private var layoutResId: Int = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context?, attrs: AttributeSet?) {
        // Falls back to R.layout.layout_loading when attributes cannot be read.
        if (context == null || attrs == null) {
            layoutResId = R.layout.layout_loading
            return
        }
        val a = context.obtainStyledAttributes(attrs, AttrIds.attrIdsSet136, 0, 0)
        // Index 0 of attrIdsSet136, with the same default layout.
        layoutResId = a.getResourceId(0, R.layout.layout_loading)
        a.recycle()
    }

    private fun updateChildViews(destroy: Boolean) {
        // isShown also requires every ancestor to be visible, so a hidden parent also removes the
        // children.
        if (isShown && isAttachedToWindow && !destroy) {
            // create child views
            if (childCount == 0 && layoutResId != 0) {
                val inflater = LayoutInflater.from(context)
                inflater.inflate(layoutResId, this, true)
            }
        } else {
            // remove all child views
            removeAllViews()
        }
    }

    /**
     * Lets a caller re-check after changes this view does not observe itself, such as an
     * ancestor's visibility changing.
     */
    fun refresh() {
        updateChildViews(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateChildViews(false)
    }

    override fun onDetachedFromWindow() {
        // Passes destroy before super so the children are removed whatever the visibility.
        updateChildViews(true)
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        updateChildViews(false)
    }
}
