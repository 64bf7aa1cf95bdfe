/*
 * Builds CartUpdater objects from six cart-related providers. get forwards the stored providers to
 * newInstance. That method resolves the CartRepository, CartLocalUseCase and EventLiveData at once
 * and puts the SessionRepository, CartSync and CheckoutRepository behind new Lazy wrappers.
 * CartSync and CheckoutRepository depend on each other through their own factories, and deferring
 * both means building a CartUpdater starts neither construction.
 */
package app.cart;

import app.communicator.EventLiveData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

@SuppressWarnings("unchecked")
public final class ViewModelFactory implements Factory<CartUpdater> {
  private final Provider<CartRepository> localSourceProvider;
  private final Provider<CartLocalUseCase> remoteSourceProvider;
  private final Provider<SessionRepository> daoProvider;
  private final Provider<EventLiveData> clockProvider;
  /**
   * This is resolved only when the CartUpdater first calls get on its Lazy. After that, the same
   * CartSync is returned for that updater.
   */
  private final Provider<CartSync> cacheProvider;
  private final Provider<CheckoutRepository> mapperProvider;

  public ViewModelFactory(Provider<CartRepository> localSourceProvider,
      Provider<CartLocalUseCase> remoteSourceProvider, Provider<SessionRepository> daoProvider,
      Provider<EventLiveData> clockProvider, Provider<CartSync> cacheProvider,
      Provider<CheckoutRepository> mapperProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.daoProvider = daoProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ViewModelFactory create(Provider<CartRepository> localSourceProvider,
      Provider<CartLocalUseCase> remoteSourceProvider, Provider<SessionRepository> daoProvider,
      Provider<EventLiveData> clockProvider, Provider<CartSync> cacheProvider,
      Provider<CheckoutRepository> mapperProvider) {
    return new ViewModelFactory(localSourceProvider, remoteSourceProvider, daoProvider, clockProvider, cacheProvider, mapperProvider);
  }

  /**
   * The first two and the EventLiveData use get. The session manager, sync service and cart use
   * case go through DoubleCheck.lazy.
   */
  public static CartUpdater newInstance(Provider<CartRepository> localSourceProvider,
      Provider<CartLocalUseCase> remoteSourceProvider, Provider<SessionRepository> daoProvider,
      Provider<EventLiveData> clockProvider, Provider<CartSync> cacheProvider,
      Provider<CheckoutRepository> mapperProvider) {
    // With three Lazy wrappers made per call, any failure in resolving the SessionRepository,
    // CartSync or CheckoutRepository appears later, at the updater's first Lazy.get, rather than
    // here.
    return new CartUpdater(localSourceProvider.get(), remoteSourceProvider.get(), DoubleCheck.lazy(daoProvider), clockProvider.get(), DoubleCheck.lazy(cacheProvider), DoubleCheck.lazy(mapperProvider));
  }

  @Override
  public CartUpdater get() {
    // Each call builds a new CartUpdater with its own three Lazy wrappers, so deferred
    // dependencies are not shared between updaters by this factory.
    return newInstance(localSourceProvider, remoteSourceProvider, daoProvider, clockProvider, cacheProvider, mapperProvider);
  }
}
