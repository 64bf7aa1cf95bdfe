/*
 * Starts the detail-screen box-type hint as soon as the tutorial is shown, with no delay, unlike
 * the steps that post their hint on HintHelper.handler.
 */
package app.hint

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.sylatra.consumer.R
import com.sylatra.widgets.hint.ConstraintLayout

import app.productdetail.ProductDetailFragment
import app.trigger.TriggerLiveData

import app.tutorial.TutorialDialogFragment

class DirectBoxTypeStep(
        private val view: View,
        private val activity: FragmentActivity?,
        private val fragmentDetail: ProductDetailFragment,
        private val trigger: TriggerLiveData?
) : TutorialDialogFragment.TutorialCallback {
    override fun onTutorialShown(fragment: TutorialDialogFragment, layout: ConstraintLayout): Boolean {
        // Clears the item-reference tag on view before the hint helper runs, as the other steps
        // do.
        view.setTag(R.id.id_for_item_reference, null)
        HintHelper.showFragmentHintFor(activity, fragmentDetail, view, fragment, layout, trigger)
        return true
    }
}
