/*
 * Moves on to the detail hints when the favorite hint is dismissed. FavoriteStep attaches this
 * listener to its hint, and onDismiss forwards the captured activity, detail fragment, view,
 * tutorial fragment, layout and trigger to HintHelper.showDetailHintsFor.
 */
package app.hint

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.sylatra.widgets.hint.ConstraintLayout

import app.trigger.TriggerLiveData

import app.productdetail.ProductDetailFragment

import app.tutorial.TutorialDialogFragment

class FavoriteDismissListener(
        private val activity: FragmentActivity?,
        private val fragmentDetail: ProductDetailFragment,
        private val view: View,
        private val fragment: TutorialDialogFragment?,
        private val layout: ConstraintLayout,
        private val trigger: TriggerLiveData?
) : ConstraintLayout.DismissListener {
    override fun onDismiss() {
        HintHelper.showDetailHintsFor(activity, fragmentDetail, view, fragment, layout, trigger)
    }
}
