/*
 * Creates BackInStockViewModel objects from four providers, resolving each one every time get is
 * invoked. The constructor or create keeps the providers in final fields and hands them unchanged
 * to newInstance. newInstance does the actual construction and can be called statically when a
 * caller already holds the providers.
 */
package app.backinstock;

import app.core.base.BaseActivity;

import com.sylatra.room.AppDatabase;

import app.api.ShopRepository;
import app.trigger.TriggerLiveData;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MessageStoreFactory implements Factory<BackInStockViewModel> {
    private final Provider<BaseActivity.ScreenViewModel> sessionProvider;

    private final Provider<AppDatabase> databaseProvider;

    private final Provider<ShopRepository> clientProvider;

    private final Provider<TriggerLiveData> serviceProvider;

    public MessageStoreFactory(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<AppDatabase> databaseProvider, Provider<ShopRepository> clientProvider, Provider<TriggerLiveData> serviceProvider) {
        this.sessionProvider = sessionProvider;
        this.databaseProvider = databaseProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MessageStoreFactory create(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<AppDatabase> databaseProvider, Provider<ShopRepository> clientProvider, Provider<TriggerLiveData> serviceProvider) {
        return new MessageStoreFactory(sessionProvider, databaseProvider, clientProvider, serviceProvider);
    }

    public static BackInStockViewModel newInstance(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<AppDatabase> databaseProvider, Provider<ShopRepository> clientProvider, Provider<TriggerLiveData> serviceProvider) {
        // The database comes second here, ahead of ShopRepository, matching this view model's
        // constructor. Other factories in the package pass these in a different order, so argument
        // positions are not interchangeable between them.
        return new BackInStockViewModel(sessionProvider.get(), databaseProvider.get(), clientProvider.get(), serviceProvider.get());
    }

    @Override
    public BackInStockViewModel get() {
        return newInstance(sessionProvider, databaseProvider, clientProvider, serviceProvider);
    }
}
