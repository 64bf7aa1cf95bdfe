package app.orderrating;

import app.cart.FeedbackRepository;

import app.communicator.ErrorLiveData;
import app.communicator.ToggleLiveData;

import app.prefs.LocalDataSource;

import com.sylatra.room.AppDatabase;

import pq.a_2;

import so.e_2;

/**
 * Builds RatingViewModel from five providers. Each get() makes a new instance and reads every
 * provider again.
 */
public final class DatabaseRepositoryProvider implements e_2<RatingViewModel> {
  private final a_2<LocalDataSource> dataSourceProvider;

  private final a_2<ErrorLiveData> sessionProvider;

  private final a_2<ToggleLiveData> networkProvider;

  private final a_2<FeedbackRepository> apiProvider;

  private final a_2<AppDatabase> databaseProvider;

  public DatabaseRepositoryProvider(a_2<LocalDataSource> dataSourceProvider,
      a_2<ErrorLiveData> sessionProvider, a_2<ToggleLiveData> networkProvider,
      a_2<FeedbackRepository> apiProvider, a_2<AppDatabase> databaseProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sessionProvider = sessionProvider;
    this.networkProvider = networkProvider;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RatingViewModel get() {
    // Argument order must match createViewModel and the RatingViewModel constructor. That is data
    // source, error data, toggle data, feedback repository, then database.
    return createViewModel(dataSourceProvider, sessionProvider, networkProvider, apiProvider, databaseProvider);
  }

  public static DatabaseRepositoryProvider create(a_2<LocalDataSource> dataSourceProvider,
      a_2<ErrorLiveData> sessionProvider, a_2<ToggleLiveData> networkProvider,
      a_2<FeedbackRepository> apiProvider, a_2<AppDatabase> databaseProvider) {
    return new DatabaseRepositoryProvider(dataSourceProvider, sessionProvider, networkProvider, apiProvider, databaseProvider);
  }

  public static RatingViewModel createViewModel(a_2<LocalDataSource> dataSourceProvider,
      a_2<ErrorLiveData> sessionProvider, a_2<ToggleLiveData> networkProvider,
      a_2<FeedbackRepository> apiProvider, a_2<AppDatabase> databaseProvider) {
    // The providers are read left to right in constructor order. If one of them throws, no view
    // model is built.
    return new RatingViewModel(dataSourceProvider.get(), sessionProvider.get(), networkProvider.get(), apiProvider.get(), databaseProvider.get());
  }
}
