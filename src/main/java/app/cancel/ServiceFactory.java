package app.cancel;

import com.sylatra.room.AppDatabase;

import app.communicator.ErrorLiveData;

import app.communicator.ToggleLiveData;

import app.api.ApiRepository;

import pq.a_2;

import so.e_2;

/**
 * Builds a new ScheduleViewModel on every get from four dependencies.
 */
public final class ServiceFactory implements e_2<ScheduleViewModel> {
  private final a_2<ApiRepository> source;

  private final a_2<ToggleLiveData> helper;

  private final a_2<ErrorLiveData> repository;

  private final a_2<AppDatabase> database;

  public ServiceFactory(a_2<ApiRepository> source, a_2<ToggleLiveData> helper,
      a_2<ErrorLiveData> repository, a_2<AppDatabase> database) {
    this.source = source;
    this.helper = helper;
    this.repository = repository;
    this.database = database;
  }

  public static ServiceFactory create(a_2<ApiRepository> source,
      a_2<ToggleLiveData> helper, a_2<ErrorLiveData> repository,
      a_2<AppDatabase> database) {
    return new ServiceFactory(source, helper, repository, database);
  }

  public static ScheduleViewModel provideInstance(a_2<ApiRepository> source,
      a_2<ToggleLiveData> helper, a_2<ErrorLiveData> repository,
      a_2<AppDatabase> database) {
    // Argument order must match the ScheduleViewModel constructor: repository, toggle, error,
    // database.
    return new ScheduleViewModel(source.get(), helper.get(), repository.get(), database.get());
  }

  @Override
  public ScheduleViewModel get() {
    return provideInstance(source, helper, repository, database);
  }
}
