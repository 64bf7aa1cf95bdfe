/*
 * Creates BirthdayViewModel instances from seven providers. They cover local preferences, a
 * FragmentCommunicator, error, toggle and trigger LiveData holders, an ApiRepository and a
 * CartViewModel. The constructor and create just store the providers, and get hands them to
 * newInstance, which resolves each one and calls the BirthdayViewModel constructor. Nothing is
 * cached, so every get call returns a new view model built from freshly resolved dependencies.
 */
package pelnefen;

import app.communicator.ErrorLiveData;
import app.communicator.FragmentCommunicator;
import app.communicator.ToggleLiveData;

import app.api.ApiRepository;
import app.cart.CartViewModel;
import app.prefs.LocalDataSource;
import app.trigger.TriggerLiveData;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ComposeFactory implements Factory<BirthdayViewModel> {
    private final Provider<LocalDataSource> preferencesProvider;

    private final Provider<FragmentCommunicator> sessionProvider;

    private final Provider<ErrorLiveData> clientProvider;

    private final Provider<ApiRepository> networkProvider;

    private final Provider<CartViewModel> navigatorProvider;

    private final Provider<ToggleLiveData> configProvider;

    private final Provider<TriggerLiveData> serviceProvider;

    /**
     * Stores references only; none of the seven providers is asked for a value until get runs.
     */
    public ComposeFactory(Provider<LocalDataSource> preferencesProvider, Provider<FragmentCommunicator> sessionProvider, Provider<ErrorLiveData> clientProvider, Provider<ApiRepository> networkProvider, Provider<CartViewModel> navigatorProvider, Provider<ToggleLiveData> configProvider, Provider<TriggerLiveData> serviceProvider) {
        this.preferencesProvider = preferencesProvider;
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
        this.networkProvider = networkProvider;
        this.navigatorProvider = navigatorProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ComposeFactory create(Provider<LocalDataSource> preferencesProvider, Provider<FragmentCommunicator> sessionProvider, Provider<ErrorLiveData> clientProvider, Provider<ApiRepository> networkProvider, Provider<CartViewModel> navigatorProvider, Provider<ToggleLiveData> configProvider, Provider<TriggerLiveData> serviceProvider) {
        return new ComposeFactory(preferencesProvider, sessionProvider, clientProvider, networkProvider, navigatorProvider, configProvider, serviceProvider);
    }

    public static BirthdayViewModel newInstance(Provider<LocalDataSource> preferencesProvider, Provider<FragmentCommunicator> sessionProvider, Provider<ErrorLiveData> clientProvider, Provider<ApiRepository> networkProvider, Provider<CartViewModel> navigatorProvider, Provider<ToggleLiveData> configProvider, Provider<TriggerLiveData> serviceProvider) {
        // Arguments resolve left to right, from preferences through to the trigger LiveData. Each
        // result is passed unchecked, so a null from any provider reaches the BirthdayViewModel
        // constructor as is.
        return new BirthdayViewModel(preferencesProvider.get(), sessionProvider.get(), clientProvider.get(), networkProvider.get(), navigatorProvider.get(), configProvider.get(), serviceProvider.get());
    }

    @Override
    public BirthdayViewModel get() {
        // Each call repeats the full resolution of all seven providers.
        return newInstance(preferencesProvider, sessionProvider, clientProvider, networkProvider, navigatorProvider, configProvider, serviceProvider);
    }
}
