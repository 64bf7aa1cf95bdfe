/*
 * Forwards each child added to or removed from this FrameLayout to a listener, after the
 * FrameLayout has handled the change. The listener is held through a weak reference, so it must be
 * kept alive elsewhere or notifications stop.
 */
package com.sylatra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import java.lang.ref.WeakReference

class HeaderContainer(
  context: Context,
  attrs: AttributeSet?
):FrameLayout(context, attrs) {

  private var listenerRef: WeakReference<ChildChangeListener?>? = null

  var listener: ChildChangeListener?
    get() = listenerRef?.get()
    set(value) {
      listenerRef = WeakReference(value)
    }

  interface ChildChangeListener {
    fun onChildChanged(isAdded: Boolean, child: View?)
  }

  override fun onViewAdded(child: View?) {
    super.onViewAdded(child)

    listener?.onChildChanged(true, child)
  }

  override fun onViewRemoved(child: View?) {
    super.onViewRemoved(child)

    listener?.onChildChanged(false, child)
  }
}
