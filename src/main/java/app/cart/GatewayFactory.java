package app.cart;

import com.sylatra.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

/**
 * Factory for CartSync. It takes six providers, including CheckoutRepository, whose own factory
 * takes this service in turn.
 */
@SuppressWarnings("unchecked")
public final class GatewayFactory implements Factory<CartSync> {
  private final Provider<SessionRepository> daoProvider;
  private final Provider<CartLocalUseCase> remoteSourceProvider;
  private final Provider<CartRepository> localSourceProvider;
  private final Provider<PromotionRepository> schedulerProvider;
  private final Provider<AppDatabase> databaseProvider;
  private final Provider<CheckoutRepository> mapperProvider;

  public GatewayFactory(Provider<SessionRepository> daoProvider,
      Provider<CartLocalUseCase> remoteSourceProvider,
      Provider<CartRepository> localSourceProvider,
      Provider<PromotionRepository> schedulerProvider,
      Provider<AppDatabase> databaseProvider, Provider<CheckoutRepository> mapperProvider) {
    this.daoProvider = daoProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  public static GatewayFactory create(Provider<SessionRepository> daoProvider,
      Provider<CartLocalUseCase> remoteSourceProvider,
      Provider<CartRepository> localSourceProvider,
      Provider<PromotionRepository> schedulerProvider,
      Provider<AppDatabase> databaseProvider, Provider<CheckoutRepository> mapperProvider) {
    return new GatewayFactory(daoProvider, remoteSourceProvider, localSourceProvider, schedulerProvider, databaseProvider, mapperProvider);
  }

  /**
   * The session manager and cart use case go through DoubleCheck.lazy, while the other four use
   * get. Changing the cart use case argument to a direct get would alter how the mutual dependency
   * with InteractorFactory is resolved.
   */
  public static CartSync newInstance(Provider<SessionRepository> daoProvider,
      Provider<CartLocalUseCase> remoteSourceProvider,
      Provider<CartRepository> localSourceProvider,
      Provider<PromotionRepository> schedulerProvider,
      Provider<AppDatabase> databaseProvider, Provider<CheckoutRepository> mapperProvider) {
    // Argument order must match the CartSync constructor: session manager, local cart,
    // online cart, promotion, database, cart use case.
    return new CartSync(DoubleCheck.lazy(daoProvider), remoteSourceProvider.get(), localSourceProvider.get(), schedulerProvider.get(), databaseProvider.get(), DoubleCheck.lazy(mapperProvider));
  }

  @Override
  public CartSync get() {
    return newInstance(daoProvider, remoteSourceProvider, localSourceProvider, schedulerProvider, databaseProvider, mapperProvider);
  }
}
