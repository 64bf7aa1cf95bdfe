/*
 * Chains the next hint after a dismissal. When the hint layout reports one, onDismiss passes its
 * captured activity, detail fragment, view, tutorial fragment, layout and trigger unchanged to
 * HintHelper.showFragmentHintFor.
 */
package app.hint

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.sylatra.widgets.hint.ConstraintLayout

import app.trigger.TriggerLiveData
import app.productdetail.ProductDetailFragment

import app.tutorial.TutorialDialogFragment

class DirectBoxTypeDismissListener(
    private val activity: FragmentActivity?,
    private val fragmentDetail: ProductDetailFragment,
    private val view: View,
    private val fragment: TutorialDialogFragment?,
    private val layout: ConstraintLayout,
    private val trigger: TriggerLiveData?
):ConstraintLayout.DismissListener  {
    override fun onDismiss() {
        // No null check is made on the nullable arguments here.
        HintHelper.showFragmentHintFor(
            activity,
            fragmentDetail,
            view,
            fragment,
            layout,
            trigger
        )
    }
}
