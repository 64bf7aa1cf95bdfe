package app.cart;

import app.communicator.EventLiveData;

import app.provider.Provider2;

import app.di.Factory;
import app.di.Providers;

/**
 * Factory for CartUpdater. It takes six providers, several of which also feed GatewayFactory and
 * InteractorFactory.
 */
@SuppressWarnings("unchecked")
public final class ViewModelFactory implements Factory<CartUpdater> {
  private final Provider2<CartOnlineUseCase> localSourceProvider;
  private final Provider2<CartLocalUseCase> remoteSourceProvider;
  private final Provider2<SessionManager> daoProvider;
  private final Provider2<EventLiveData> clockProvider;
  private final Provider2<RelatedSyncService> cacheProvider;
  private final Provider2<CartUseCase> mapperProvider;

  public ViewModelFactory(Provider2<CartOnlineUseCase> localSourceProvider,
      Provider2<CartLocalUseCase> remoteSourceProvider, Provider2<SessionManager> daoProvider,
      Provider2<EventLiveData> clockProvider, Provider2<RelatedSyncService> cacheProvider,
      Provider2<CartUseCase> mapperProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.daoProvider = daoProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ViewModelFactory create(Provider2<CartOnlineUseCase> localSourceProvider,
      Provider2<CartLocalUseCase> remoteSourceProvider, Provider2<SessionManager> daoProvider,
      Provider2<EventLiveData> clockProvider, Provider2<RelatedSyncService> cacheProvider,
      Provider2<CartUseCase> mapperProvider) {
    return new ViewModelFactory(localSourceProvider, remoteSourceProvider, daoProvider, clockProvider, cacheProvider, mapperProvider);
  }

  /**
   * The first two and the EventLiveData use get. The session manager, sync service and cart use
   * case go through Providers.resolve.
   */
  public static CartUpdater newInstance(Provider2<CartOnlineUseCase> localSourceProvider,
      Provider2<CartLocalUseCase> remoteSourceProvider, Provider2<SessionManager> daoProvider,
      Provider2<EventLiveData> clockProvider, Provider2<RelatedSyncService> cacheProvider,
      Provider2<CartUseCase> mapperProvider) {
    // Order must match the CartUpdater constructor. The online use case comes first, then the
    // local one.
    return new CartUpdater(localSourceProvider.get(), remoteSourceProvider.get(), Providers.resolve(daoProvider), clockProvider.get(), Providers.resolve(cacheProvider), Providers.resolve(mapperProvider));
  }

  @Override
  public CartUpdater get() {
    return newInstance(localSourceProvider, remoteSourceProvider, daoProvider, clockProvider, cacheProvider, mapperProvider);
  }
}
