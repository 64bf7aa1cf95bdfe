/*
 * Supplies ReferenceDataViewModel instances for Dagger by pulling five dependencies from their
 * providers on each request. The constructor and create only store the providers, and get
 * delegates to the static newInstance, which can also be called directly without a factory object.
 * Nothing is cached here, so every get call builds a fresh view model.
 */
package app.backinstock;

import app.core.base.BaseActivity;

import com.sylatra.room.AppDatabase;

import app.api.ShopRepository;
import app.communicator.ErrorLiveData;
import app.trigger.TriggerLiveData;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatSessionFactory implements Factory<ReferenceDataViewModel> {
    private final Provider<BaseActivity.ScreenViewModel> sessionProvider;

    private final Provider<ShopRepository> clientProvider;

    private final Provider<AppDatabase> databaseProvider;

    private final Provider<ErrorLiveData> serviceProvider;

    private final Provider<TriggerLiveData> executorProvider;

    public ChatSessionFactory(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<ShopRepository> clientProvider, Provider<AppDatabase> databaseProvider, Provider<ErrorLiveData> serviceProvider, Provider<TriggerLiveData> executorProvider) {
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
        this.databaseProvider = databaseProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
    }

    public static ChatSessionFactory create(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<ShopRepository> clientProvider, Provider<AppDatabase> databaseProvider, Provider<ErrorLiveData> serviceProvider, Provider<TriggerLiveData> executorProvider) {
        return new ChatSessionFactory(sessionProvider, clientProvider, databaseProvider, serviceProvider, executorProvider);
    }

    public static ReferenceDataViewModel newInstance(Provider<BaseActivity.ScreenViewModel> sessionProvider, Provider<ShopRepository> clientProvider, Provider<AppDatabase> databaseProvider, Provider<ErrorLiveData> serviceProvider, Provider<TriggerLiveData> executorProvider) {
        // Java evaluates arguments left to right, so the providers are queried in constructor
        // order; a provider that throws stops construction before later providers are touched.
        return new ReferenceDataViewModel(sessionProvider.get(), clientProvider.get(), databaseProvider.get(), serviceProvider.get(), executorProvider.get());
    }

    @Override
    public ReferenceDataViewModel get() {
        // Re-reads all five providers on each call, so any reuse of instances depends entirely on
        // what the providers passed in return.
        return newInstance(sessionProvider, clientProvider, databaseProvider, serviceProvider, executorProvider);
    }
}
