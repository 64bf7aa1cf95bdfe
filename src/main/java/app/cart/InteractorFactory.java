package app.cart;

import app.api.ApiRepository;
import app.prefs.LocalDataSource;

import app.provider.Provider2;

import app.di.Factory;
import app.di.Providers;

/**
 * Factory for CartUseCase. It uses session, prefs, the sync service, the local cart use case and
 * the promotion use case.
 */
@SuppressWarnings("unchecked")
public final class InteractorFactory implements Factory<CartUseCase> {
  private final Provider2<ApiRepository> sessionProvider;
  private final Provider2<LocalDataSource> prefsProvider;
  private final Provider2<RelatedSyncService> cacheProvider;
  private final Provider2<CartLocalUseCase> remoteSourceProvider;
  private final Provider2<RelatedPromotionUseCase> schedulerProvider;

  public InteractorFactory(Provider2<ApiRepository> sessionProvider,
      Provider2<LocalDataSource> prefsProvider, Provider2<RelatedSyncService> cacheProvider,
      Provider2<CartLocalUseCase> remoteSourceProvider,
      Provider2<RelatedPromotionUseCase> schedulerProvider) {
    this.sessionProvider = sessionProvider;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static InteractorFactory create(Provider2<ApiRepository> sessionProvider,
      Provider2<LocalDataSource> prefsProvider, Provider2<RelatedSyncService> cacheProvider,
      Provider2<CartLocalUseCase> remoteSourceProvider,
      Provider2<RelatedPromotionUseCase> schedulerProvider) {
    return new InteractorFactory(sessionProvider, prefsProvider, cacheProvider, remoteSourceProvider, schedulerProvider);
  }

  /**
   * Session and prefs pass through Providers.resolve, while the remaining three are read with get.
   */
  public static CartUseCase newInstance(Provider2<ApiRepository> sessionProvider,
      Provider2<LocalDataSource> prefsProvider, Provider2<RelatedSyncService> cacheProvider,
      Provider2<CartLocalUseCase> remoteSourceProvider,
      Provider2<RelatedPromotionUseCase> schedulerProvider) {
    // RelatedSyncService's own factory also depends on CartUseCase. The resolve path on that side
    // is what lets the two refer to each other, so keep it when changing either factory.
    return new CartUseCase(Providers.resolve(sessionProvider), Providers.resolve(prefsProvider), cacheProvider.get(), remoteSourceProvider.get(), schedulerProvider.get());
  }

  @Override
  public CartUseCase get() {
    return newInstance(sessionProvider, prefsProvider, cacheProvider, remoteSourceProvider, schedulerProvider);
  }
}
