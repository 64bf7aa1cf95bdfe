/*
 * Subclasses ViewPager for use from layout XML; its addView override only passes each child on to
 * ViewPager unchanged.
 */
package com.sylatra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

class FlexibleViewPager(
  context: Context,
  attrs: AttributeSet?
):ViewPager(context, attrs) {

  override fun addView(
    child: View?,
    index: Int,
    params: ViewGroup.LayoutParams?
  ) {
    super.addView(child, index, params)
  }

  companion object
}
