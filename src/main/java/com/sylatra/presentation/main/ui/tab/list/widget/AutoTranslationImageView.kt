/*
 * Shifts the image sideways after each layout by its own width divided by 3.5, so a 70-pixel-wide
 * view is offset 20 pixels.
 */
package com.sylatra.presentation.main.ui.tab.list.widget

import android.content.Context
import android.util.AttributeSet
import com.sylatra.widgets.ImageView

class AutoTranslationImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        translationX = (right - left) / 3.5f
    }
}
