/*
 * Dismiss listener that moves the box flow on to the confirm step, passing along the same tutorial
 * fragment, layout and trigger.
 */
package app.hint

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.schedule.DeliveryTimeFragment
import app.tutorial.TutorialDialogFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.widgets.hint.ConstraintLayout

class UnitCountDismissListener(
    val activity: FragmentActivity?,
    val view: View,
    val sequenceFragment: TutorialDialogFragment?,
    val sequenceLayout: ConstraintLayout?,
    val useCase: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
) : ConstraintLayout.DismissListener {
    override fun onDismiss() {
        // showConfirmHint reuses the open tutorial when both are non-null.
        HintHelper.showConfirmHint(activity, view, sequenceFragment, sequenceLayout, useCase)
    }
}
