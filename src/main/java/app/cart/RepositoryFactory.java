package app.cart;

import app.api.ApiRepository;
import app.communicator.ErrorLiveData;
import app.prefs.LocalDataSource;

import app.provider.Provider2;

import app.di.Factory;

/**
 * Factory for CountRepository. It is built from an ErrorLiveData, the session repository and local
 * prefs.
 */
@SuppressWarnings("unchecked")
public final class RepositoryFactory implements Factory<CountRepository> {
  private final Provider2<ErrorLiveData> gatewayProvider;
  private final Provider2<ApiRepository> sessionProvider;
  private final Provider2<LocalDataSource> prefsProvider;

  public RepositoryFactory(Provider2<ErrorLiveData> gatewayProvider,
      Provider2<ApiRepository> sessionProvider, Provider2<LocalDataSource> prefsProvider) {
    this.gatewayProvider = gatewayProvider;
    this.sessionProvider = sessionProvider;
    this.prefsProvider = prefsProvider;
  }

  public static RepositoryFactory create(Provider2<ErrorLiveData> gatewayProvider,
      Provider2<ApiRepository> sessionProvider, Provider2<LocalDataSource> prefsProvider) {
    return new RepositoryFactory(gatewayProvider, sessionProvider, prefsProvider);
  }

  /**
   * Each provider is asked once per call, so every CountRepository gets whatever the providers
   * hand out at that moment.
   */
  public static CountRepository newInstance(Provider2<ErrorLiveData> gatewayProvider,
      Provider2<ApiRepository> sessionProvider, Provider2<LocalDataSource> prefsProvider) {
    // The order is gateway, session, prefs. Swapping two of these would not compile unless their
    // types were changed too.
    return new CountRepository(gatewayProvider.get(), sessionProvider.get(), prefsProvider.get());
  }

  @Override
  public CountRepository get() {
    return newInstance(gatewayProvider, sessionProvider, prefsProvider);
  }
}
