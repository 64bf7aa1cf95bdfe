/*
 * Shows the tool hint a second after the tutorial dialog appears. onTutorialShown clears the
 * item-reference tag on view and posts showToolBoxHint on HintHelper.handler with a 1000 ms delay.
 * The hint is anchored to viewTool, and its dismissal goes to UnitCountDismissListener. A touch
 * outside it resolves the trigger data with DAILY_LIMIT through ToolBoxTouchListener.
 */
package app.hint

import android.view.View

import androidx.fragment.app.FragmentActivity

import app.schedule.DeliveryTimeFragment

import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.consumer.R
import com.sylatra.widgets.hint.ConstraintLayout

import app.tutorial.TutorialDialogFragment

class ToolBoxStep(
        private val view: View,
        private val viewTool: View,
        private val activity: FragmentActivity?,
        private val data: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
) : TutorialDialogFragment.TutorialCallback {

    private fun showToolBoxHint(
            layout: ConstraintLayout,
            viewTool: View,
            activity: FragmentActivity?,
            view: View,
            fragment: TutorialDialogFragment,
            data: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
    ) {
        layout.show(
                "BRIVINIX_BOX_TOOL",
                R.layout.layout_hint_brivinix_box_tool,
                1,
                viewTool,
                UnitCountDismissListener(activity, view, fragment, layout, data),
                ToolBoxTouchListener(data)
        )
    }

    override fun onTutorialShown(fragment: TutorialDialogFragment, layout: ConstraintLayout): Boolean {
        view.setTag(R.id.id_for_item_reference, null)
        // The posted lambda keeps the fragment and layout it was given and uses them when it runs
        // one second later.
        HintHelper.handler.postDelayed({
            showToolBoxHint(layout, viewTool, activity, view, fragment, data)
        }, 1000L)

        return true
    }
}
