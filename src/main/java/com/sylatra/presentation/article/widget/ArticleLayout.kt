/*
 * A ConstraintLayout that holds a reference to its child with id videoFragmentContainer while that
 * child is attached, and accepts every nested scroll a descendant starts. The nested scroll
 * callbacks leave the consumed array and offsets untouched, so descendants keep the full scroll
 * distance.
 */
package com.sylatra.presentation.article.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylatra.consumer.R
import androidx.core.view.NestedScrollingParent2

class ArticleLayout(context: Context, attributes: AttributeSet?) :
    ConstraintLayout(context, attributes), NestedScrollingParent2 {
    /**
     * Set in onViewAdded and cleared in onViewRemoved. It is null whenever no child with that id
     * is present.
     */
    private var videoContainer: View? = null

    override fun onViewAdded(child: View?) {
        if ((child != null) && (child.id == R.id.videoFragmentContainer)) {
            videoContainer = child
        }
        super.onViewAdded(child)
    }

    override fun onViewRemoved(child: View?) {
        if ((child != null) && (child.id == R.id.videoFragmentContainer)) {
            videoContainer = null
        }
        super.onViewRemoved(child)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Returning true for every axis and type makes this view the nested scrolling parent for
        // any descendant that starts a nested scroll.
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {

    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {

    }

    override fun onStopNestedScroll(target: View, type: Int) {

    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }
}
