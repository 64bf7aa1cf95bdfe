/*
 * A Google MapView that stays square by measuring its height with the width spec and takes no
 * touch input, since dispatchTouchEvent returns false without passing events on.
 */
package com.sylatra.presentation.scope.fragment.order.detail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class MapView(context: Context, attrs: AttributeSet) : com.google.android.gms.maps.MapView(context, attrs) {
    val viewCache = mutableMapOf<Int, View>()

    // Uses the width spec for both dimensions, keeping the view square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?) = false
}
