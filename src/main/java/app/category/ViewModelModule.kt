/*
 * Looks the presenter up in the fragment's ViewModelStore, creating it through the given factory
 * only when none is stored yet.
 */
package app.category

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

/**
 * Supplies the category screen's presenter, scoped to the fragment so a recreated view finds the
 * products already loaded.
 */
abstract class ViewModelModule {
    companion object {
        /**
         * Lets Java callers use it as a static method.
         */
        @JvmStatic
        fun provideViewModel(factory: ViewModelProvider.Factory, fragment: CategoryFragment): CategoryFragment.CategoryPresenter =
            ViewModelProviders.of(fragment, factory)[CategoryRepository::class.java]
    }
}
