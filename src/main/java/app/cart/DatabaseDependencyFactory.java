package app.cart;

import com.sylatra.room.AppDatabase;

import app.api.ApiRepository;
import app.api.ShopRepository;

import app.provider.Provider2;

import app.di.Factory;
import app.di.Providers;

/**
 * Factory for SessionManager. It combines the database, the API repository and the shop
 * repository.
 */
@SuppressWarnings("unchecked")
public final class DatabaseDependencyFactory implements Factory<SessionManager> {
  private final Provider2<AppDatabase> databaseProvider;
  private final Provider2<ApiRepository> sessionProvider;
  private final Provider2<ShopRepository> clockProvider;

  public DatabaseDependencyFactory(Provider2<AppDatabase> databaseProvider,
      Provider2<ApiRepository> sessionProvider, Provider2<ShopRepository> clockProvider) {
    this.databaseProvider = databaseProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  public static DatabaseDependencyFactory create(Provider2<AppDatabase> databaseProvider,
      Provider2<ApiRepository> sessionProvider, Provider2<ShopRepository> clockProvider) {
    return new DatabaseDependencyFactory(databaseProvider, sessionProvider, clockProvider);
  }

  /**
   * Database and session go through Providers.resolve; the shop repository is read with get.
   */
  public static SessionManager newInstance(Provider2<AppDatabase> databaseProvider,
      Provider2<ApiRepository> sessionProvider, Provider2<ShopRepository> clockProvider) {
    // The order is database, session, shop repository, matching the SessionManager constructor.
    return new SessionManager(Providers.resolve(databaseProvider), Providers.resolve(sessionProvider), clockProvider.get());
  }

  @Override
  public SessionManager get() {
    return newInstance(databaseProvider, sessionProvider, clockProvider);
  }
}
