/*
 * Gets the BoardViewModel for a board fragment through the given factory. The result is cast to
 * the fragment's presenter type, and the cast throws if BoardViewModel is not one.
 */
package app.board2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class FragmentViewModels {
    companion object {
        @JvmStatic
        fun getViewModel(
            fragment: BoardFragment,
            factory: ViewModelProvider.Factory
        ): BoardFragment.BoardPresenter {
            return ViewModelProviders.of(fragment, factory)[BoardViewModel::class.java] as BoardFragment.BoardPresenter
        }
    }
}
