package app.cart;

import app.communicator.EventLiveData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

/**
 * Factory for CartUpdater. It takes six providers, several of which also feed GatewayFactory and
 * InteractorFactory.
 */
@SuppressWarnings("unchecked")
public final class ViewModelFactory implements Factory<CartUpdater> {
  private final Provider<CartOnlineUseCase> localSourceProvider;
  private final Provider<CartLocalUseCase> remoteSourceProvider;
  private final Provider<SessionManager> daoProvider;
  private final Provider<EventLiveData> clockProvider;
  private final Provider<RelatedSyncService> cacheProvider;
  private final Provider<CartUseCase> mapperProvider;

  public ViewModelFactory(Provider<CartOnlineUseCase> localSourceProvider,
      Provider<CartLocalUseCase> remoteSourceProvider, Provider<SessionManager> daoProvider,
      Provider<EventLiveData> clockProvider, Provider<RelatedSyncService> cacheProvider,
      Provider<CartUseCase> mapperProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.daoProvider = daoProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ViewModelFactory create(Provider<CartOnlineUseCase> localSourceProvider,
      Provider<CartLocalUseCase> remoteSourceProvider, Provider<SessionManager> daoProvider,
      Provider<EventLiveData> clockProvider, Provider<RelatedSyncService> cacheProvider,
      Provider<CartUseCase> mapperProvider) {
    return new ViewModelFactory(localSourceProvider, remoteSourceProvider, daoProvider, clockProvider, cacheProvider, mapperProvider);
  }

  /**
   * The first two and the EventLiveData use get. The session manager, sync service and cart use
   * case go through DoubleCheck.lazy.
   */
  public static CartUpdater newInstance(Provider<CartOnlineUseCase> localSourceProvider,
      Provider<CartLocalUseCase> remoteSourceProvider, Provider<SessionManager> daoProvider,
      Provider<EventLiveData> clockProvider, Provider<RelatedSyncService> cacheProvider,
      Provider<CartUseCase> mapperProvider) {
    // Order must match the CartUpdater constructor. The online use case comes first, then the
    // local one.
    return new CartUpdater(localSourceProvider.get(), remoteSourceProvider.get(), DoubleCheck.lazy(daoProvider), clockProvider.get(), DoubleCheck.lazy(cacheProvider), DoubleCheck.lazy(mapperProvider));
  }

  @Override
  public CartUpdater get() {
    return newInstance(localSourceProvider, remoteSourceProvider, daoProvider, clockProvider, cacheProvider, mapperProvider);
  }
}
