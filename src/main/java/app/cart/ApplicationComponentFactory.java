/*
 * Builds AddressRepository objects from an Application, an ApiRepository and a LocalDataSource.
 * The constructor or create only stores the three providers. get hands them to the static
 * newInstance, which reads each provider once per call, so every get returns a new
 * AddressRepository.
 */
package app.cart;

import android.app.Application;

import app.api.ApiRepository;
import app.prefs.LocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for AddressRepository. It needs the Application object along with the session and prefs
 * sources.
 */
@SuppressWarnings("unchecked")
public final class ApplicationComponentFactory implements Factory<AddressRepository> {
  /**
   * The three providers are stored without being read, so building the factory constructs nothing;
   * resolution waits until get runs.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<ApiRepository> sessionProvider;
  private final Provider<LocalDataSource> prefsProvider;

  public ApplicationComponentFactory(Provider<Application> applicationProvider,
      Provider<ApiRepository> sessionProvider, Provider<LocalDataSource> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.prefsProvider = prefsProvider;
  }

  public static ApplicationComponentFactory create(Provider<Application> applicationProvider,
      Provider<ApiRepository> sessionProvider, Provider<LocalDataSource> prefsProvider) {
    return new ApplicationComponentFactory(applicationProvider, sessionProvider, prefsProvider);
  }

  public static AddressRepository newInstance(Provider<Application> applicationProvider,
      Provider<ApiRepository> sessionProvider, Provider<LocalDataSource> prefsProvider) {
    // The Application comes first, matching the AddressRepository constructor order.
    return new AddressRepository(applicationProvider.get(), sessionProvider.get(), prefsProvider.get());
  }

  @Override
  public AddressRepository get() {
    // Every call reads all three providers again, so two repositories share a dependency only if
    // the provider behind it caches.
    return newInstance(applicationProvider, sessionProvider, prefsProvider);
  }
}
