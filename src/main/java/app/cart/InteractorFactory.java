package app.cart;

import app.api.ApiRepository;
import app.prefs.LocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

/**
 * Factory for CheckoutRepository. It uses session, prefs, the sync service, the local cart use case and
 * the promotion use case.
 */
@SuppressWarnings("unchecked")
public final class InteractorFactory implements Factory<CheckoutRepository> {
  private final Provider<ApiRepository> sessionProvider;
  private final Provider<LocalDataSource> prefsProvider;
  private final Provider<CartSync> cacheProvider;
  private final Provider<CartLocalUseCase> remoteSourceProvider;
  private final Provider<RelatedPromotionUseCase> schedulerProvider;

  public InteractorFactory(Provider<ApiRepository> sessionProvider,
      Provider<LocalDataSource> prefsProvider, Provider<CartSync> cacheProvider,
      Provider<CartLocalUseCase> remoteSourceProvider,
      Provider<RelatedPromotionUseCase> schedulerProvider) {
    this.sessionProvider = sessionProvider;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static InteractorFactory create(Provider<ApiRepository> sessionProvider,
      Provider<LocalDataSource> prefsProvider, Provider<CartSync> cacheProvider,
      Provider<CartLocalUseCase> remoteSourceProvider,
      Provider<RelatedPromotionUseCase> schedulerProvider) {
    return new InteractorFactory(sessionProvider, prefsProvider, cacheProvider, remoteSourceProvider, schedulerProvider);
  }

  /**
   * Session and prefs pass through DoubleCheck.lazy, while the remaining three are read with get.
   */
  public static CheckoutRepository newInstance(Provider<ApiRepository> sessionProvider,
      Provider<LocalDataSource> prefsProvider, Provider<CartSync> cacheProvider,
      Provider<CartLocalUseCase> remoteSourceProvider,
      Provider<RelatedPromotionUseCase> schedulerProvider) {
    // CartSync's own factory also depends on CheckoutRepository. The resolve path on that side
    // is what lets the two refer to each other, so keep it when changing either factory.
    return new CheckoutRepository(DoubleCheck.lazy(sessionProvider), DoubleCheck.lazy(prefsProvider), cacheProvider.get(), remoteSourceProvider.get(), schedulerProvider.get());
  }

  @Override
  public CheckoutRepository get() {
    return newInstance(sessionProvider, prefsProvider, cacheProvider, remoteSourceProvider, schedulerProvider);
  }
}
