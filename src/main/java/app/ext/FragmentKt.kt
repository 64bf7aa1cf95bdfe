/*
 * Lets a fragment set or restore the status bar background through its host activity. Both return
 * false when the fragment has no activity.
 */
package app.ext

import androidx.fragment.app.Fragment

import app.ext.StatusBarUtils.restoreStatusBarBackground
import app.ext.StatusBarUtils.setStatusBarBackgroundResource

fun Fragment.restoreStatusBarFromFragment(): Boolean = activity?.restoreStatusBarBackground() ?: false

fun Fragment.setStatusBarFromFragment(resId: Int): Boolean {
    return activity?.setStatusBarBackgroundResource(resId) ?: false
}
