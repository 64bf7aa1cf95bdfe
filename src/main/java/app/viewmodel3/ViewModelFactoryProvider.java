/*
 * Obtains a WishListDetailViewModel by combining an androidx ViewModelProvider.Factory with the
 * WishListDetailFragment through FragmentViewModels.viewModelOf. get resolves both providers
 * through provideViewModelFactory, then checkViewModelFactory makes the call and rejects a null
 * result. ViewHolderFactory in this package takes a provider of this same WishListDetailViewModel
 * type.
 */
package app.viewmodel3;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactoryProvider implements Factory<WishListDetailFragment.WishListDetailViewModel> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    private final Provider<WishListDetailFragment> routerProvider;

    public ViewModelFactoryProvider(Provider<ViewModelProvider.Factory> factoryProvider, Provider<WishListDetailFragment> routerProvider) {
        this.factoryProvider = factoryProvider;
        this.routerProvider = routerProvider;
    }

    public static ViewModelFactoryProvider create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<WishListDetailFragment> routerProvider) {
        return new ViewModelFactoryProvider(factoryProvider, routerProvider);
    }

    public static WishListDetailFragment.WishListDetailViewModel provideViewModelFactory(Provider<ViewModelProvider.Factory> factoryProvider, Provider<WishListDetailFragment> routerProvider) {
        // The factory is resolved before the fragment, and both are read afresh on each call.
        return checkViewModelFactory(factoryProvider.get(), routerProvider.get());
    }

    public static WishListDetailFragment.WishListDetailViewModel checkViewModelFactory(ViewModelProvider.Factory factory, WishListDetailFragment router) {
        // Throws NullPointerException with this message when viewModelOf yields null.
        return Preconditions.checkNotNull(FragmentViewModels.viewModelOf(factory, router), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WishListDetailFragment.WishListDetailViewModel get() {
        return provideViewModelFactory(factoryProvider, routerProvider);
    }
}
