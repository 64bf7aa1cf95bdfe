/*
 * Builds a WishListViewModel from a ScreenViewModel provider and a WishListManager provider,
 * fetching both afresh on every get call. The construction logic lives in newInstance, so it can
 * be used without a factory instance.
 */
package app.backinstock;

import app.core.base.BaseActivity;

import app.cart.WishListManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContactListFactory implements Factory<WishListViewModel> {
    private final Provider<BaseActivity.ScreenViewModel> sessionProvider;

    private final Provider<WishListManager> dataProvider;

    public ContactListFactory(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<WishListManager> dataProvider) {
        this.sessionProvider = sessionProvider;
        this.dataProvider = dataProvider;
    }

    public static ContactListFactory create(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<WishListManager> dataProvider) {
        return new ContactListFactory(sessionProvider, dataProvider);
    }

    public static WishListViewModel newInstance(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<WishListManager> dataProvider) {
        // The session provider is queried before the data provider, and a new view model is
        // returned on each call, with nothing kept.
        return new WishListViewModel(sessionProvider.get(), dataProvider.get());
    }

    @Override
    public WishListViewModel get() {
        return newInstance(sessionProvider, dataProvider);
    }
}
