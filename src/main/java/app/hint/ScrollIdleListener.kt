/*
 * Waits for a detail-screen list to stop scrolling before showing hints. Every other scroll state
 * is ignored. On SCROLL_STATE_IDLE the listener hands itself to
 * fragmentDetail.registerScrollListener, then calls HintHelper.showDetailHintsFor with a final
 * true argument.
 */
package app.hint

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.sylatra.widgets.hint.ConstraintLayout

import app.productdetail.ProductDetailFragment

import app.tutorial.TutorialDialogFragment

import app.trigger.TriggerLiveData

class ScrollIdleListener(
        private val fragmentDetail: ProductDetailFragment,
        private val activity: FragmentActivity?,
        private val view: View,
        private val fragment: TutorialDialogFragment?,
        private val layout: ConstraintLayout?,
        private val trigger: TriggerLiveData?
): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragmentDetail.registerScrollListener(this)
            // Unlike the other callers, layout may be null here and is passed on as is.
            HintHelper.showDetailHintsFor(activity, fragmentDetail, view, fragment, layout, trigger, true)
        }
    }
}
