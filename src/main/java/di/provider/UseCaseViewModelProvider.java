/*
 * Builds a new ProfileViewModel on each get() from six injected providers: a
 * BaseActivity.ScreenViewModel, a UseCaseUserAccess, an ApiRepository, a LocalDataSource, a
 * ToggleLiveData and an ErrorLiveData. get() forwards the stored providers to the static
 * createViewModel(), which reads each one once and calls the constructor. create() builds the
 * factory itself from the same six providers.
 */
package di.provider;

import app.api.ApiRepository;

import app.communicator.ErrorLiveData;
import app.communicator.ToggleLiveData;

import app.core.base.BaseActivity;

import app.prefs.LocalDataSource;

import com.sylatra.domain.UseCaseUserAccess;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UseCaseViewModelProvider implements Factory<ProfileViewModel> {
  /**
   * Supplies the BaseActivity.ScreenViewModel that is passed first to the ProfileViewModel
   * constructor.
   */
  private final Provider<BaseActivity.ScreenViewModel> viewModelFactoryProvider;

  private final Provider<UseCaseUserAccess> useCaseProvider;

  /**
   * The field names here do not follow the types: sessionProvider yields the ApiRepository,
   * repositoryProvider yields the LocalDataSource and dataProvider yields the ErrorLiveData.
   */
  private final Provider<ApiRepository> sessionProvider;

  private final Provider<LocalDataSource> repositoryProvider;

  private final Provider<ToggleLiveData> networkProvider;

  private final Provider<ErrorLiveData> dataProvider;

  public UseCaseViewModelProvider(
      Provider<BaseActivity.ScreenViewModel> viewModelFactoryProvider,
      Provider<UseCaseUserAccess> useCaseProvider, Provider<ApiRepository> sessionProvider,
      Provider<LocalDataSource> repositoryProvider, Provider<ToggleLiveData> networkProvider,
      Provider<ErrorLiveData> dataProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ProfileViewModel get() {
    return createViewModel(viewModelFactoryProvider, useCaseProvider, sessionProvider, repositoryProvider, networkProvider, dataProvider);
  }

  public static UseCaseViewModelProvider create(
      Provider<BaseActivity.ScreenViewModel> viewModelFactoryProvider,
      Provider<UseCaseUserAccess> useCaseProvider, Provider<ApiRepository> sessionProvider,
      Provider<LocalDataSource> repositoryProvider, Provider<ToggleLiveData> networkProvider,
      Provider<ErrorLiveData> dataProvider) {
    return new UseCaseViewModelProvider(viewModelFactoryProvider, useCaseProvider, sessionProvider, repositoryProvider, networkProvider, dataProvider);
  }

  public static ProfileViewModel createViewModel(
      Provider<BaseActivity.ScreenViewModel> viewModelFactoryProvider,
      Provider<UseCaseUserAccess> useCaseProvider, Provider<ApiRepository> sessionProvider,
      Provider<LocalDataSource> repositoryProvider, Provider<ToggleLiveData> networkProvider,
      Provider<ErrorLiveData> dataProvider) {
    // Arguments are evaluated left to right, so the providers are read in field order, each
    // exactly once per view model created. The values are matched to the ProfileViewModel
    // constructor by position.
    return new ProfileViewModel(viewModelFactoryProvider.get(), useCaseProvider.get(), sessionProvider.get(), repositoryProvider.get(), networkProvider.get(), dataProvider.get());
  }
}
