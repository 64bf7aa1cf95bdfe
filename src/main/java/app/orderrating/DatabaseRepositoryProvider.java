/*
 * Builds a fresh RatingViewModel on each get() by pulling one value from each of five injected
 * providers: the local data source, an ErrorLiveData, a ToggleLiveData, a FeedbackRepository and
 * the AppDatabase. The static create() and createViewModel() let callers build the factory or the
 * view model without holding an instance. get() just forwards its stored providers to
 * createViewModel().
 */
package app.orderrating;

import app.cart.FeedbackRepository;

import app.communicator.ErrorLiveData;
import app.communicator.ToggleLiveData;

import app.prefs.LocalDataSource;

import com.sylatra.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DatabaseRepositoryProvider implements Factory<RatingViewModel> {
  private final Provider<LocalDataSource> dataSourceProvider;

  /**
   * The names do not follow the types: this field supplies the ErrorLiveData, and networkProvider
   * below supplies the ToggleLiveData.
   */
  private final Provider<ErrorLiveData> sessionProvider;

  private final Provider<ToggleLiveData> networkProvider;

  private final Provider<FeedbackRepository> apiProvider;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseRepositoryProvider(Provider<LocalDataSource> dataSourceProvider,
      Provider<ErrorLiveData> sessionProvider, Provider<ToggleLiveData> networkProvider,
      Provider<FeedbackRepository> apiProvider, Provider<AppDatabase> databaseProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sessionProvider = sessionProvider;
    this.networkProvider = networkProvider;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RatingViewModel get() {
    return createViewModel(dataSourceProvider, sessionProvider, networkProvider, apiProvider, databaseProvider);
  }

  public static DatabaseRepositoryProvider create(Provider<LocalDataSource> dataSourceProvider,
      Provider<ErrorLiveData> sessionProvider, Provider<ToggleLiveData> networkProvider,
      Provider<FeedbackRepository> apiProvider, Provider<AppDatabase> databaseProvider) {
    return new DatabaseRepositoryProvider(dataSourceProvider, sessionProvider, networkProvider, apiProvider, databaseProvider);
  }

  public static RatingViewModel createViewModel(Provider<LocalDataSource> dataSourceProvider,
      Provider<ErrorLiveData> sessionProvider, Provider<ToggleLiveData> networkProvider,
      Provider<FeedbackRepository> apiProvider, Provider<AppDatabase> databaseProvider) {
    // Arguments are evaluated left to right, so dataSourceProvider.get() runs first and
    // databaseProvider.get() last, each exactly once per view model built. All five values are
    // passed positionally to the RatingViewModel constructor.
    return new RatingViewModel(dataSourceProvider.get(), sessionProvider.get(), networkProvider.get(), apiProvider.get(), databaseProvider.get());
  }
}
