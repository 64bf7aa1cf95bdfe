/*
 * Fetches the SearchPresenter for a SearchFragment through the given factory, returning it typed
 * as the contract. The ViewModel store keeps one instance per fragment scope.
 */
package app.search3

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.sylatra.presentation.activity.search.fragment.SearchFragment

abstract class SearchPresenterProvider {
    companion object {
        @JvmStatic
        fun createPresenter(factory: ViewModelProvider.Factory,
                            fragment: SearchFragment): SearchPresenterContract {
            return ViewModelProviders.of(fragment, factory)[SearchPresenter::class.java]
        }
    }
}
