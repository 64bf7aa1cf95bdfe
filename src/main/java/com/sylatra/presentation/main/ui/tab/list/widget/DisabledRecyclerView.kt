/*
 * A RecyclerView that rejects all touch input: dispatchTouchEvent always returns false, so no
 * touch reaches the list or its items.
 */
package com.sylatra.presentation.main.ui.tab.list.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DisabledRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
