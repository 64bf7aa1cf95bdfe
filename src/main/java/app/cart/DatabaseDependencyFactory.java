package app.cart;

import com.sylatra.room.AppDatabase;

import app.api.ApiRepository;
import app.api.ShopRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

/**
 * Factory for SessionRepository. It combines the database, the API repository and the shop
 * repository.
 */
@SuppressWarnings("unchecked")
public final class DatabaseDependencyFactory implements Factory<SessionRepository> {
  private final Provider<AppDatabase> databaseProvider;
  private final Provider<ApiRepository> sessionProvider;
  private final Provider<ShopRepository> clockProvider;

  public DatabaseDependencyFactory(Provider<AppDatabase> databaseProvider,
      Provider<ApiRepository> sessionProvider, Provider<ShopRepository> clockProvider) {
    this.databaseProvider = databaseProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  public static DatabaseDependencyFactory create(Provider<AppDatabase> databaseProvider,
      Provider<ApiRepository> sessionProvider, Provider<ShopRepository> clockProvider) {
    return new DatabaseDependencyFactory(databaseProvider, sessionProvider, clockProvider);
  }

  /**
   * Database and session go through DoubleCheck.lazy; the shop repository is read with get.
   */
  public static SessionRepository newInstance(Provider<AppDatabase> databaseProvider,
      Provider<ApiRepository> sessionProvider, Provider<ShopRepository> clockProvider) {
    // The order is database, session, shop repository, matching the SessionRepository constructor.
    return new SessionRepository(DoubleCheck.lazy(databaseProvider), DoubleCheck.lazy(sessionProvider), clockProvider.get());
  }

  @Override
  public SessionRepository get() {
    return newInstance(databaseProvider, sessionProvider, clockProvider);
  }
}
