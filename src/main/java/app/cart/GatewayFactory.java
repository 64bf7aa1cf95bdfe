package app.cart;

import com.sylatra.room.AppDatabase;

import app.provider.Provider2;

import app.di.Factory;
import app.di.Providers;

/**
 * Factory for RelatedSyncService. It takes six providers, including CartUseCase, whose own factory
 * takes this service in turn.
 */
@SuppressWarnings("unchecked")
public final class GatewayFactory implements Factory<RelatedSyncService> {
  private final Provider2<SessionManager> daoProvider;
  private final Provider2<CartLocalUseCase> remoteSourceProvider;
  private final Provider2<CartOnlineUseCase> localSourceProvider;
  private final Provider2<RelatedPromotionUseCase> schedulerProvider;
  private final Provider2<AppDatabase> databaseProvider;
  private final Provider2<CartUseCase> mapperProvider;

  public GatewayFactory(Provider2<SessionManager> daoProvider,
      Provider2<CartLocalUseCase> remoteSourceProvider,
      Provider2<CartOnlineUseCase> localSourceProvider,
      Provider2<RelatedPromotionUseCase> schedulerProvider,
      Provider2<AppDatabase> databaseProvider, Provider2<CartUseCase> mapperProvider) {
    this.daoProvider = daoProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  public static GatewayFactory create(Provider2<SessionManager> daoProvider,
      Provider2<CartLocalUseCase> remoteSourceProvider,
      Provider2<CartOnlineUseCase> localSourceProvider,
      Provider2<RelatedPromotionUseCase> schedulerProvider,
      Provider2<AppDatabase> databaseProvider, Provider2<CartUseCase> mapperProvider) {
    return new GatewayFactory(daoProvider, remoteSourceProvider, localSourceProvider, schedulerProvider, databaseProvider, mapperProvider);
  }

  /**
   * The session manager and cart use case go through Providers.resolve, while the other four use
   * get. Changing the cart use case argument to a direct get would alter how the mutual dependency
   * with InteractorFactory is resolved.
   */
  public static RelatedSyncService newInstance(Provider2<SessionManager> daoProvider,
      Provider2<CartLocalUseCase> remoteSourceProvider,
      Provider2<CartOnlineUseCase> localSourceProvider,
      Provider2<RelatedPromotionUseCase> schedulerProvider,
      Provider2<AppDatabase> databaseProvider, Provider2<CartUseCase> mapperProvider) {
    // Argument order must match the RelatedSyncService constructor: session manager, local cart,
    // online cart, promotion, database, cart use case.
    return new RelatedSyncService(Providers.resolve(daoProvider), remoteSourceProvider.get(), localSourceProvider.get(), schedulerProvider.get(), databaseProvider.get(), Providers.resolve(mapperProvider));
  }

  @Override
  public RelatedSyncService get() {
    return newInstance(daoProvider, remoteSourceProvider, localSourceProvider, schedulerProvider, databaseProvider, mapperProvider);
  }
}
