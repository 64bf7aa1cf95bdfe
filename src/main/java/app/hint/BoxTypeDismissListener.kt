/*
 * Bridges the box-type hint to the next hint. When the hint layout reports a dismissal, control
 * passes straight to HintHelper.showTimeHintFor with the activity, view, tutorial fragment, layout
 * and trigger data this listener was built with.
 */
package app.hint

import android.view.View

import androidx.fragment.app.FragmentActivity

import app.schedule.DeliveryTimeFragment

import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.widgets.hint.ConstraintLayout

import app.tutorial.TutorialDialogFragment

class BoxTypeDismissListener(
        private val activity: FragmentActivity?,
        private val view: View,
        private val fragment: TutorialDialogFragment?,
        private val layout: ConstraintLayout,
        private val data: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
) : ConstraintLayout.DismissListener {
    override fun onDismiss() {
        // The nullable activity, fragment and data are forwarded as they are, with no null check
        // here.
        HintHelper.showTimeHintFor(activity, view, fragment, layout, data)
    }
}
