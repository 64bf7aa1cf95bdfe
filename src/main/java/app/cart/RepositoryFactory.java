/*
 * Builds CountRepository objects from an ErrorLiveData, an ApiRepository and a LocalDataSource.
 * get forwards the three stored providers to newInstance, which resolves all of them in that order
 * before calling the constructor.
 */
package app.cart;

import app.api.ApiRepository;
import app.communicator.ErrorLiveData;
import app.prefs.LocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class RepositoryFactory implements Factory<CountRepository> {
  private final Provider<ErrorLiveData> gatewayProvider;
  private final Provider<ApiRepository> sessionProvider;
  private final Provider<LocalDataSource> prefsProvider;

  public RepositoryFactory(Provider<ErrorLiveData> gatewayProvider,
      Provider<ApiRepository> sessionProvider, Provider<LocalDataSource> prefsProvider) {
    this.gatewayProvider = gatewayProvider;
    this.sessionProvider = sessionProvider;
    this.prefsProvider = prefsProvider;
  }

  public static RepositoryFactory create(Provider<ErrorLiveData> gatewayProvider,
      Provider<ApiRepository> sessionProvider, Provider<LocalDataSource> prefsProvider) {
    return new RepositoryFactory(gatewayProvider, sessionProvider, prefsProvider);
  }

  public static CountRepository newInstance(Provider<ErrorLiveData> gatewayProvider,
      Provider<ApiRepository> sessionProvider, Provider<LocalDataSource> prefsProvider) {
    // No provider is wrapped in DoubleCheck, so each call pulls fresh values from any provider
    // that does not cache. A provider that throws stops construction before the CountRepository
    // exists.
    return new CountRepository(gatewayProvider.get(), sessionProvider.get(), prefsProvider.get());
  }

  @Override
  public CountRepository get() {
    return newInstance(gatewayProvider, sessionProvider, prefsProvider);
  }
}
