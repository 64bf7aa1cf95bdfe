/*
 * Shows the favorite hint a second after the tutorial dialog appears. onTutorialShown clears the
 * item-reference tag on view and posts showFavoriteHint on HintHelper.handler with a 1000 ms
 * delay. The hint is anchored to viewFavorite under the key FavoriteKeyLookup checks. Dismissing
 * it leads on to the detail hints through FavoriteDismissListener.
 */
package app.hint

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.sylatra.consumer.R
import com.sylatra.widgets.hint.ConstraintLayout

import app.productdetail.ProductDetailFragment
import app.trigger.TriggerLiveData

import app.tutorial.TutorialDialogFragment

class FavoriteStep(
        private val view: View,
        private val viewFavorite: View,
        private val activity: FragmentActivity?,
        private val fragmentDetail: ProductDetailFragment,
        private val trigger: TriggerLiveData?
) : TutorialDialogFragment.TutorialCallback {

    private fun showFavoriteHint(
            layout: ConstraintLayout,
            viewFavorite: View,
            activity: FragmentActivity?,
            fragmentDetail: ProductDetailFragment,
            view: View,
            fragment: TutorialDialogFragment,
            trigger: TriggerLiveData?
    ) {
        // No touch-outside listener is passed here, unlike BoxTypeStep and ToolBoxStep.
        layout.show(
                "DETAIL_FAVORITE",
                R.layout.layout_hint_favorite,
                1,
                viewFavorite,
                FavoriteDismissListener(activity, fragmentDetail, view, fragment, layout, trigger)
        )
    }

    override fun onTutorialShown(fragment: TutorialDialogFragment, layout: ConstraintLayout): Boolean {
        view.setTag(R.id.id_for_item_reference, null)
        HintHelper.handler.postDelayed({
            showFavoriteHint(layout, viewFavorite, activity, fragmentDetail, view, fragment, trigger)
        }, 1000L)

        return true
    }
}
