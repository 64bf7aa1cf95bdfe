package app.cart;

import com.sylatra.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

/**
 * Factory for RelatedSyncService. It takes six providers, including CartUseCase, whose own factory
 * takes this service in turn.
 */
@SuppressWarnings("unchecked")
public final class GatewayFactory implements Factory<RelatedSyncService> {
  private final Provider<SessionManager> daoProvider;
  private final Provider<CartLocalUseCase> remoteSourceProvider;
  private final Provider<CartOnlineUseCase> localSourceProvider;
  private final Provider<RelatedPromotionUseCase> schedulerProvider;
  private final Provider<AppDatabase> databaseProvider;
  private final Provider<CartUseCase> mapperProvider;

  public GatewayFactory(Provider<SessionManager> daoProvider,
      Provider<CartLocalUseCase> remoteSourceProvider,
      Provider<CartOnlineUseCase> localSourceProvider,
      Provider<RelatedPromotionUseCase> schedulerProvider,
      Provider<AppDatabase> databaseProvider, Provider<CartUseCase> mapperProvider) {
    this.daoProvider = daoProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  public static GatewayFactory create(Provider<SessionManager> daoProvider,
      Provider<CartLocalUseCase> remoteSourceProvider,
      Provider<CartOnlineUseCase> localSourceProvider,
      Provider<RelatedPromotionUseCase> schedulerProvider,
      Provider<AppDatabase> databaseProvider, Provider<CartUseCase> mapperProvider) {
    return new GatewayFactory(daoProvider, remoteSourceProvider, localSourceProvider, schedulerProvider, databaseProvider, mapperProvider);
  }

  /**
   * The session manager and cart use case go through DoubleCheck.lazy, while the other four use
   * get. Changing the cart use case argument to a direct get would alter how the mutual dependency
   * with InteractorFactory is resolved.
   */
  public static RelatedSyncService newInstance(Provider<SessionManager> daoProvider,
      Provider<CartLocalUseCase> remoteSourceProvider,
      Provider<CartOnlineUseCase> localSourceProvider,
      Provider<RelatedPromotionUseCase> schedulerProvider,
      Provider<AppDatabase> databaseProvider, Provider<CartUseCase> mapperProvider) {
    // Argument order must match the RelatedSyncService constructor: session manager, local cart,
    // online cart, promotion, database, cart use case.
    return new RelatedSyncService(DoubleCheck.lazy(daoProvider), remoteSourceProvider.get(), localSourceProvider.get(), schedulerProvider.get(), databaseProvider.get(), DoubleCheck.lazy(mapperProvider));
  }

  @Override
  public RelatedSyncService get() {
    return newInstance(daoProvider, remoteSourceProvider, localSourceProvider, schedulerProvider, databaseProvider, mapperProvider);
  }
}
