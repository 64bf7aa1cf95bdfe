/*
 * Dagger module that gives CategoryFragment its CategoryViewModel by getting a
 * PaymentStatusViewModel from the fragment's ViewModelProvider, built through the injected
 * factory.
 */
package app.payment.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.Module
import dagger.Provides

@Module
abstract class CategoryFragmentModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideViewModel(fm: CategoryFragment, factory: ViewModelProvider.Factory): CategoryFragment.CategoryViewModel {
            return ViewModelProviders.of(fm, factory).get(PaymentStatusViewModel::class.java)
        }
    }
}
