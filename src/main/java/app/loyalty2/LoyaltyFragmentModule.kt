/*
 * Dagger bindings for the loyalty fragment's child scope. The fragment's view model is fetched
 * through the injected factory. It is exposed both as the data provider and as the navigator
 * callbacks. Those callbacks are wrapped in a LoyaltyNavigator, which tab fragments receive as
 * their view model.
 */
package app.loyalty2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.loyalty2.LoyaltyNavigator.LoyaltyNavigatorCallbacks
import app.loyalty2.LoyaltyProgramFragment.LoyaltyDataProvider
import app.loyalty3.LoyaltyTabFragment
import dagger.Module
import dagger.Provides

@Module
abstract class LoyaltyFragmentModule {

    @Module
    companion object {

        @JvmStatic
        @ChildFragmentScope
        @Provides
        fun createChildFragmentManager(fragment: LoyaltyProgramFragment): FragmentManager = fragment.childFragmentManager

        @JvmStatic
        @ChildFragmentScope
        @Provides
        fun createTabViewModel(factory: ViewModelProvider.Factory, fragment: LoyaltyProgramFragment): LoyaltyDataProvider {
            // Keyed to the fragment, so each lookup returns the same LoyaltyViewModel instance
            // while the fragment lives.
            return ViewModelProviders.of(fragment, factory).get(LoyaltyViewModel::class.java)
        }

        @JvmStatic
        @ChildFragmentScope
        @Provides
        fun createTabNavigator(viewModel: LoyaltyDataProvider): LoyaltyNavigatorCallbacks = viewModel

        @JvmStatic
        @ChildFragmentScope
        @Provides
        fun createTabNavigatorAdapter(navigator: LoyaltyNavigatorCallbacks): LoyaltyTabFragment.LoyaltyViewModel = LoyaltyNavigator(navigator)
    }
}
