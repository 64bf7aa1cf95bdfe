/*
 * Builds RecentViewModel instances from ScreenViewModel, ShopRepository, TriggerLiveData and
 * AppDatabase providers. get calls newInstance with the stored providers, which resolves them left
 * to right and passes the results straight to the constructor, so every call yields a separate
 * view model.
 */
package app.backinstock;

import app.core.base.BaseActivity;

import com.sylatra.room.AppDatabase;

import app.api.ShopRepository;
import app.trigger.TriggerLiveData;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncTaskFactory implements Factory<RecentViewModel> {
    private final Provider<BaseActivity.ScreenViewModel> sessionProvider;

    private final Provider<ShopRepository> clientProvider;

    private final Provider<TriggerLiveData> serviceProvider;

    private final Provider<AppDatabase> databaseProvider;

    /**
     * Stores the providers without calling them, so constructing the factory resolves no
     * dependencies.
     */
    public SyncTaskFactory(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<ShopRepository> clientProvider, Provider<TriggerLiveData> serviceProvider, Provider<AppDatabase> databaseProvider) {
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
        this.databaseProvider = databaseProvider;
    }

    public static SyncTaskFactory create(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<ShopRepository> clientProvider, Provider<TriggerLiveData> serviceProvider, Provider<AppDatabase> databaseProvider) {
        return new SyncTaskFactory(sessionProvider, clientProvider, serviceProvider, databaseProvider);
    }

    public static RecentViewModel newInstance(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<ShopRepository> clientProvider, Provider<TriggerLiveData> serviceProvider, Provider<AppDatabase> databaseProvider) {
        // A null returned by any provider is passed on unchecked. Unlike the factories in this
        // codebase that use Preconditions, nothing guards this construction.
        return new RecentViewModel(sessionProvider.get(), clientProvider.get(), serviceProvider.get(), databaseProvider.get());
    }

    @Override
    public RecentViewModel get() {
        return newInstance(sessionProvider, clientProvider, serviceProvider, databaseProvider);
    }
}
