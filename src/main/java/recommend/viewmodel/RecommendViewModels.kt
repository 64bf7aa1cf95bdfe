/*
 * Static helpers for the recommendation screen. One returns the activity as its base activity
 * type, and the other obtains the activity-scoped recommendation view model through the given
 * factory.
 */
package recommend.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.core.base.BaseActivity
import com.sylatra.presentation.recommend.RecommendProductActivity

abstract class RecommendViewModels {

    companion object {
        @JvmStatic
        fun toBaseViewModel(activity: RecommendProductActivity): BaseActivity {
            return activity
        }

        @JvmStatic
        fun getViewModel(factory: ViewModelProvider.Factory,activity: RecommendProductActivity): RecommendProductActivity.Presenter {
            return ViewModelProviders.of(activity, factory).get(RecommendProductViewModel::class.java)
        }
    }
}
