/*
 * Provides a BirthdayHost by passing an androidx ViewModelProvider.Factory and the
 * AgeRequestFragment to AgeViewModelFactory.createViewModel. get resolves both providers via
 * provideViewModelFactory, and checkViewModelFactory performs the call. The result has the type
 * that ServiceInjector assigns to the fragment.
 */
package pelnefen;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceViewModelFactory implements Factory<AgeRequestFragment.BirthdayHost> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    private final Provider<AgeRequestFragment> serviceProvider;

    public ServiceViewModelFactory(Provider<ViewModelProvider.Factory> factoryProvider, Provider<AgeRequestFragment> serviceProvider) {
        this.factoryProvider = factoryProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ServiceViewModelFactory create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<AgeRequestFragment> serviceProvider) {
        return new ServiceViewModelFactory(factoryProvider, serviceProvider);
    }

    public static AgeRequestFragment.BirthdayHost provideViewModelFactory(Provider<ViewModelProvider.Factory> factoryProvider, Provider<AgeRequestFragment> serviceProvider) {
        // The factory provider is read before the fragment provider on every call.
        return checkViewModelFactory(factoryProvider.get(), serviceProvider.get());
    }

    public static AgeRequestFragment.BirthdayHost checkViewModelFactory(ViewModelProvider.Factory factory, AgeRequestFragment service) {
        // A null return becomes a NullPointerException with this message, so callers never receive
        // null from this factory.
        return Preconditions.checkNotNull(AgeViewModelFactory.createViewModel(factory, service), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AgeRequestFragment.BirthdayHost get() {
        return provideViewModelFactory(factoryProvider, serviceProvider);
    }
}
