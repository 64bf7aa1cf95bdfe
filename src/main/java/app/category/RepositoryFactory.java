/*
 * Dagger factory that builds a CategoryRepository from four providers: a TriggerLiveData, a
 * ShopRepository, an AppDatabase and an ErrorLiveData. create only wraps the providers. get hands
 * them to newInstance, which reads each one and calls the constructor, so each get call constructs
 * a new repository.
 */
package app.category;

import com.sylatra.room.AppDatabase;

import app.communicator.ErrorLiveData;

import app.trigger.TriggerLiveData;

import app.api.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<CategoryRepository> {
  private final Provider<TriggerLiveData> dispatcherProvider;

  private final Provider<ShopRepository> userProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ErrorLiveData> sessionProvider;

  public RepositoryFactory(Provider<TriggerLiveData> dispatcherProvider,
      Provider<ShopRepository> userProvider, Provider<AppDatabase> databaseProvider,
      Provider<ErrorLiveData> sessionProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.userProvider = userProvider;
    this.databaseProvider = databaseProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RepositoryFactory create(Provider<TriggerLiveData> dispatcherProvider,
      Provider<ShopRepository> userProvider, Provider<AppDatabase> databaseProvider,
      Provider<ErrorLiveData> sessionProvider) {
    return new RepositoryFactory(dispatcherProvider, userProvider, databaseProvider, sessionProvider);
  }

  public static CategoryRepository newInstance(Provider<TriggerLiveData> dispatcherProvider,
      Provider<ShopRepository> userProvider, Provider<AppDatabase> databaseProvider,
      Provider<ErrorLiveData> sessionProvider) {
    // Provider values are read here, at construction time, in this order, and the order must match
    // the CategoryRepository constructor parameters.
    return new CategoryRepository(dispatcherProvider.get(), userProvider.get(), databaseProvider.get(), sessionProvider.get());
  }

  @Override
  public CategoryRepository get() {
    // Delegates so that the factory path and direct newInstance callers build the repository the
    // same way.
    return newInstance(dispatcherProvider, userProvider, databaseProvider, sessionProvider);
  }
}
