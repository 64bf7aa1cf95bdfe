/*
 * Produces FavoriteListViewModel instances for Dagger from four providers: the ScreenViewModel, a
 * FavoriteManager, a TriggerLiveData and the AppDatabase. The constructor and create only store
 * the providers, and nothing is resolved until get runs and forwards to newInstance. Each call
 * resolves all four providers again and returns a new view model.
 */
package app.backinstock;

import app.core.base.BaseActivity;

import com.sylatra.room.AppDatabase;

import app.cart.FavoriteManager;
import app.trigger.TriggerLiveData;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InboxViewModelFactory implements Factory<FavoriteListViewModel> {
    private final Provider<BaseActivity.ScreenViewModel> sessionProvider;

    private final Provider<FavoriteManager> settingsProvider;

    private final Provider<TriggerLiveData> serviceProvider;

    private final Provider<AppDatabase> databaseProvider;

    public InboxViewModelFactory(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<FavoriteManager> settingsProvider, Provider<TriggerLiveData> serviceProvider, Provider<AppDatabase> databaseProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.serviceProvider = serviceProvider;
        this.databaseProvider = databaseProvider;
    }

    public static InboxViewModelFactory create(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<FavoriteManager> settingsProvider, Provider<TriggerLiveData> serviceProvider, Provider<AppDatabase> databaseProvider) {
        return new InboxViewModelFactory(sessionProvider, settingsProvider, serviceProvider, databaseProvider);
    }

    public static FavoriteListViewModel newInstance(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<FavoriteManager> settingsProvider, Provider<TriggerLiveData> serviceProvider, Provider<AppDatabase> databaseProvider) {
        // The trigger provider comes before the database here, the reverse of MessageStoreFactory.
        // Any reordering must follow the FavoriteListViewModel constructor rather than copy a
        // sibling factory.
        return new FavoriteListViewModel(sessionProvider.get(), settingsProvider.get(), serviceProvider.get(), databaseProvider.get());
    }

    @Override
    public FavoriteListViewModel get() {
        return newInstance(sessionProvider, settingsProvider, serviceProvider, databaseProvider);
    }
}
