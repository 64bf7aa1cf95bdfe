/*
 * Yields WishListViewModel instances by resolving six providers and passing their values to the
 * view model constructor. The constructor and create only hold the providers, and get forwards
 * them to newInstance. newInstance resolves every provider on each call, so each request produces
 * a new view model, and the fragment it receives is whatever routerProvider returns.
 */
package app.viewmodel3;

import app.core.base.BaseActivity;

import com.sylatra.room.AppDatabase;

import app.cart.CartViewModel;
import app.cart.WishListManager;
import app.trigger.TriggerLiveData;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for WishListViewModel, which needs the WishListDetailFragment itself among
 * six dependencies.
 */
public final class ScreenFactory implements Factory<WishListViewModel> {
    /**
     * Resolved on every get call, so the fragment passed in is whatever this provider returns at
     * that moment.
     */
    private final Provider<WishListDetailFragment> routerProvider;

    private final Provider<WishListManager> settingsProvider;

    private final Provider<CartViewModel> navigatorProvider;

    private final Provider<BaseActivity.ScreenViewModel> sessionProvider;

    private final Provider<AppDatabase> databaseProvider;

    private final Provider<TriggerLiveData> serviceProvider;

    /**
     * Only stores references; no provider is queried until get or newInstance runs, so a provider
     * that cannot yet supply its value causes no failure here.
     */
    public ScreenFactory(Provider<WishListDetailFragment> routerProvider, Provider<WishListManager> settingsProvider, Provider<CartViewModel> navigatorProvider, Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<AppDatabase> databaseProvider, Provider<TriggerLiveData> serviceProvider) {
        this.routerProvider = routerProvider;
        this.settingsProvider = settingsProvider;
        this.navigatorProvider = navigatorProvider;
        this.sessionProvider = sessionProvider;
        this.databaseProvider = databaseProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ScreenFactory create(Provider<WishListDetailFragment> routerProvider, Provider<WishListManager> settingsProvider, Provider<CartViewModel> navigatorProvider, Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<AppDatabase> databaseProvider, Provider<TriggerLiveData> serviceProvider) {
        return new ScreenFactory(routerProvider, settingsProvider, navigatorProvider, sessionProvider, databaseProvider, serviceProvider);
    }

    /**
     * Provider order must mirror the WishListViewModel constructor: fragment, WishListManager,
     * CartViewModel, session, database, trigger.
     */
    public static WishListViewModel newInstance(Provider<WishListDetailFragment> routerProvider, Provider<WishListManager> settingsProvider, Provider<CartViewModel> navigatorProvider, Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<AppDatabase> databaseProvider, Provider<TriggerLiveData> serviceProvider) {
        // Arguments are evaluated left to right, so the fragment is fetched first and the trigger
        // last. A failing provider aborts construction before the remaining ones are read.
        return new WishListViewModel(routerProvider.get(), settingsProvider.get(), navigatorProvider.get(), sessionProvider.get(), databaseProvider.get(), serviceProvider.get());
    }

    @Override
    public WishListViewModel get() {
        return newInstance(routerProvider, settingsProvider, navigatorProvider, sessionProvider, databaseProvider, serviceProvider);
    }
}
