/*
 * Finds the status bar background view among an activity's decor view children and swaps its
 * background. It keeps the first replaced drawable in a view tag so that restore can put it back
 * and clear the tag. Each call returns false instead of throwing when no view is found or an error
 * occurs.
 */
package app.ext

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.sylatra.consumer.R

object StatusBarUtils {

    /**
     * The height limit, read from R.dimen.dp_100 once and then shared by every activity.
     */
    private var cachedStatusBarHeight: Int? = null

    fun Activity.getStatusBarView(): View? {
        val window = this.window ?: return null
        val maxHeight = cachedStatusBarHeight ?: resources.getDimension(R.dimen.dp_100).toInt().also {
            cachedStatusBarHeight = it
        }
        return findStatusBarView(window, maxHeight)
    }

    fun findStatusBarView(window: Window, maxHeight: Int): View? {
        return try {
            val decorView = window.decorView as? ViewGroup ?: return null
            val childCount = decorView.childCount
            if (childCount == 0) return null

            var statusBarView: View? = null
            for (i in 0 until childCount) {
                val child = decorView.getChildAt(i)
                // A candidate is a child that is not a ViewGroup, sits at top 0, and has a nonzero
                // height within maxHeight. The shortest candidate wins, and ties keep the earlier
                // child. Example: heights 72 and 200 under a limit of 300 give the 72 view.
                if (child !is ViewGroup && child.top == 0 && child.height != 0
                    && child.height <= maxHeight
                    && (statusBarView?.height ?: Integer.MAX_VALUE) > child.height) {
                    statusBarView = child
                }
            }
            statusBarView
        } catch (e: Exception) {
            null
        }
    }

    fun Activity.restoreStatusBarBackground(): Boolean {
        val statusBarView = getStatusBarView() ?: return false
        val originDrawable = statusBarView.getTag(R.id.id_for_status_bg) as? Drawable ?: return false
        return try {
            statusBarView.background = originDrawable
            statusBarView.setTag(R.id.id_for_status_bg, null)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun Activity.setStatusBarBackgroundResource(resId: Int): Boolean {
        val statusBarView = getStatusBarView() ?: return false
        return try {
            val background = statusBarView.background
            statusBarView.setBackgroundResource(resId)
            // The tag is written only while it is empty, so repeated sets keep the very first
            // background for restore.
            if (background != null && statusBarView.getTag(R.id.id_for_status_bg) == null) {
                statusBarView.setTag(R.id.id_for_status_bg, background)
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
