/*
 * Looks up the article screen's view model through an activity-scoped provider, then returns that
 * same object, or the activity itself, under other declared types.
 */
package app.article

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.article2.ArticleViewModel
import app.core.base.BaseActivity
import app.groupbottom.GroupBottomViewModel
import com.sylatra.presentation.article.ArticleActivity

// Exposes the article screen's activity and view model under the types its collaborators depend on.
abstract class ArticleBindings {
    companion object {
        /**
         * The provider keeps one instance per activity, so repeat calls return it and use the
         * factory only on first creation.
         */
        @JvmStatic
        fun getViewModel(activity: ArticleActivity, factory: ViewModelProvider.Factory): ArticleActivity.ArticleViewModel =
            ViewModelProviders.of(activity, factory).get(ArticleDetailViewModel::class.java)

        /**
         * A plain upcast: the same object comes back, so both views share its state.
         */
        @JvmStatic
        fun asStateHolder(viewModel: ArticleActivity.ArticleViewModel): ArticleViewModel = viewModel

        @JvmStatic
        fun asHost(activity: ArticleActivity): BaseActivity = activity

        /**
         * Also an upcast of the same instance, so this view shares state with the one above.
         */
        @JvmStatic
        fun asPresenter(viewModel: ArticleActivity.ArticleViewModel): GroupBottomViewModel = viewModel
    }
}
