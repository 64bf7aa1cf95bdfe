package di.provider;

import app.api.ApiRepository;

import app.communicator.ErrorLiveData;
import app.communicator.ToggleLiveData;

import app.core.base.BaseActivity;

import app.prefs.LocalDataSource;

import com.sylatra.domain.UseCaseUserAccess;

import pq.a_2;

import so.e_2;

/**
 * Builds ProfileViewModel from six providers. Every get() creates a new instance and reads each
 * provider again, with nothing cached.
 */
public final class UseCaseViewModelProvider implements e_2<ProfileViewModel> {
  private final a_2<BaseActivity.ScreenViewModel> viewModelFactoryProvider;

  private final a_2<UseCaseUserAccess> useCaseProvider;

  private final a_2<ApiRepository> sessionProvider;

  private final a_2<LocalDataSource> repositoryProvider;

  private final a_2<ToggleLiveData> networkProvider;

  private final a_2<ErrorLiveData> dataProvider;

  /**
   * Field names do not follow the types. For example, sessionProvider holds the ApiRepository and
   * dataProvider holds the ErrorLiveData.
   */
  public UseCaseViewModelProvider(
      a_2<BaseActivity.ScreenViewModel> viewModelFactoryProvider,
      a_2<UseCaseUserAccess> useCaseProvider, a_2<ApiRepository> sessionProvider,
      a_2<LocalDataSource> repositoryProvider, a_2<ToggleLiveData> networkProvider,
      a_2<ErrorLiveData> dataProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Argument order must stay the same as in createViewModel, because the parameter names do not
    // show which type goes where.
    return createViewModel(viewModelFactoryProvider, useCaseProvider, sessionProvider, repositoryProvider, networkProvider, dataProvider);
  }

  public static UseCaseViewModelProvider create(
      a_2<BaseActivity.ScreenViewModel> viewModelFactoryProvider,
      a_2<UseCaseUserAccess> useCaseProvider, a_2<ApiRepository> sessionProvider,
      a_2<LocalDataSource> repositoryProvider, a_2<ToggleLiveData> networkProvider,
      a_2<ErrorLiveData> dataProvider) {
    return new UseCaseViewModelProvider(viewModelFactoryProvider, useCaseProvider, sessionProvider, repositoryProvider, networkProvider, dataProvider);
  }

  public static ProfileViewModel createViewModel(
      a_2<BaseActivity.ScreenViewModel> viewModelFactoryProvider,
      a_2<UseCaseUserAccess> useCaseProvider, a_2<ApiRepository> sessionProvider,
      a_2<LocalDataSource> repositoryProvider, a_2<ToggleLiveData> networkProvider,
      a_2<ErrorLiveData> dataProvider) {
    // The values are read in constructor order: screen view model, use case, API repository, local
    // data source, toggle data, then error data. If one read throws, no view model is built.
    return new ProfileViewModel(viewModelFactoryProvider.get(), useCaseProvider.get(), sessionProvider.get(), repositoryProvider.get(), networkProvider.get(), dataProvider.get());
  }
}
