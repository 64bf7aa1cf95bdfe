/*
 * Vertical layout manager that refuses to scroll while a registered EditText has focus; callers
 * set or clear that field with setFocusedText.
 */
package com.sylatra.presentation.activity.main.brand.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import java.lang.ref.WeakReference

class LinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager {
    private var focusedText: WeakReference<EditText>? = null

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    // no scrolling while the tracked text field has focus
    override fun scrollVerticallyBy(
        delta: Int,
        recycler: androidx.recyclerview.widget.RecyclerView.Recycler?,
        state: androidx.recyclerview.widget.RecyclerView.State?
    ): Int {
        // A cleared or collected reference counts as not focused, so scrolling goes ahead.
        val isFocused = getFocusedText()?.isFocused ?: false
        return if (isFocused) {
            // Returning 0 reports that no distance was consumed, so the list stays where it is.
            0
        } else {
            super.scrollVerticallyBy(delta, recycler, state)
        }
    }

    fun getFocusedText(): EditText? = focusedText?.get()

    fun setFocusedText(view: EditText?) {
        // A weak reference, so holding the field here does not keep a discarded view from being
        // collected.
        focusedText = if (view != null) WeakReference(view) else null
    }
}
