/*
 * Schedules the box-type hint once the tutorial dialog is shown. onTutorialShown clears the
 * item-reference tag on view, then after a one-second delay on HintHelper.handler anchors the hint
 * to viewScheduleBtn. Dismissing that hint chains into the time hint through
 * BoxTypeDismissListener. A touch outside it resolves the trigger data with CONFIRMED.
 */
package app.hint

import android.view.View

import androidx.fragment.app.FragmentActivity

import app.schedule.DeliveryTimeFragment

import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.consumer.R
import com.sylatra.widgets.hint.ConstraintLayout

import app.tutorial.TutorialDialogFragment

class BoxTypeStep(
        private val view: View,
        private val viewScheduleBtn: View,
        private val activity: FragmentActivity?,
        private val data: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
) : TutorialDialogFragment.TutorialCallback {

    private fun showBoxTypeHint(
            layout: ConstraintLayout,
            viewScheduleBtn: View,
            activity: FragmentActivity?,
            view: View,
            fragment: TutorialDialogFragment,
            data: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
    ) {
        // The key and 1 match BoxTypeKeyLookup's pair, and both listeners are built anew on each
        // call.
        layout.show(
                "BRIVINIX_BOX_TYPE",
                R.layout.layout_hint_brivinix_box_type,
                1,
                viewScheduleBtn,
                BoxTypeDismissListener(activity, view, fragment, layout, data),
                BoxTypeTouchListener(data)
        )
    }

    override fun onTutorialShown(fragment: TutorialDialogFragment, layout: ConstraintLayout): Boolean {
        view.setTag(R.id.id_for_item_reference, null)
        HintHelper.handler.postDelayed({
            showBoxTypeHint(layout, viewScheduleBtn, activity, view, fragment, data)
        }, 1000L)

        return true
    }
}
