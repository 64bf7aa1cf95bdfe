/*
 * A CoordinatorLayout subclass whose save and restore overrides only delegate to the superclass,
 * so saved state behaves exactly as in the library class.
 */
package com.sylatra.presentation.main.ui.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet

class CoordinatorLayout(context: Context, attrs: AttributeSet?) : androidx.coordinatorlayout.widget.CoordinatorLayout(context, attrs) {

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }
}
