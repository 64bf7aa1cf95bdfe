/*
 * Dagger factory that builds a new ScheduleViewModel each time get() is called. It holds four
 * providers, for the API repository, two live-data objects and the Room database. provideInstance
 * resolves each one and passes the results to the constructor in a fixed order.
 */
package app.cancel;

import com.sylatra.room.AppDatabase;

import app.communicator.ErrorLiveData;

import app.communicator.ToggleLiveData;

import app.api.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<ScheduleViewModel> {
  private final Provider<ApiRepository> source;

  private final Provider<ToggleLiveData> helper;

  private final Provider<ErrorLiveData> repository;

  private final Provider<AppDatabase> database;

  public ServiceFactory(Provider<ApiRepository> source, Provider<ToggleLiveData> helper,
      Provider<ErrorLiveData> repository, Provider<AppDatabase> database) {
    this.source = source;
    this.helper = helper;
    this.repository = repository;
    this.database = database;
  }

  public static ServiceFactory create(Provider<ApiRepository> source,
      Provider<ToggleLiveData> helper, Provider<ErrorLiveData> repository,
      Provider<AppDatabase> database) {
    return new ServiceFactory(source, helper, repository, database);
  }

  public static ScheduleViewModel provideInstance(Provider<ApiRepository> source,
      Provider<ToggleLiveData> helper, Provider<ErrorLiveData> repository,
      Provider<AppDatabase> database) {
    // The fields named source, helper, repository and database hold ApiRepository, ToggleLiveData,
    // ErrorLiveData and AppDatabase providers, and are passed in that order to match the
    // constructor.
    return new ScheduleViewModel(source.get(), helper.get(), repository.get(), database.get());
  }

  @Override
  public ScheduleViewModel get() {
    return provideInstance(source, helper, repository, database);
  }
}
