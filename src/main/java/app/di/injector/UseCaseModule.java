/*
 * Dagger factory for SignInUpViewModel. It holds eight providers, for a
 * BaseActivity.ScreenViewModel, a UseCaseUserAccess, a LocalDataSource, an ApiRepository, a
 * FirebaseRemoteConfig, a ToggleLiveData, an ErrorLiveData and a TapLiveData. create stores them
 * and get forwards them all to newInstance. newInstance reads each one and calls the constructor,
 * so each get call builds a new view model and nothing is cached between calls.
 */
package app.di.injector;

import app.core.base.BaseActivity;
import viewmodel.SignInUpViewModel;

import com.sylatra.domain.UseCaseUserAccess;

import app.communicator.TapLiveData;

import app.prefs.LocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.api.ApiRepository;

import app.communicator.ToggleLiveData;

import app.communicator.ErrorLiveData;

public final class UseCaseModule implements Factory<SignInUpViewModel> {
  /**
   * The field order here, in the constructor, in create and in newInstance follows the
   * SignInUpViewModel parameter order, so keep all of them in step when adding a dependency.
   */
  private final Provider<BaseActivity.ScreenViewModel> presenterProvider;

  private final Provider<UseCaseUserAccess> userAccessUseCaseProvider;

  private final Provider<LocalDataSource> prefsProvider;

  private final Provider<ApiRepository> networkStateProvider;

  /**
   * Provides the Firebase Remote Config instance, which becomes the fifth view-model argument.
   */
  private final Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<ToggleLiveData> dataStoreProvider;

  private final Provider<ErrorLiveData> favoriteRepositoryProvider;

  private final Provider<TapLiveData> promoRepositoryProvider;

  public UseCaseModule(Provider<BaseActivity.ScreenViewModel> presenterProvider,
      Provider<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider<LocalDataSource> prefsProvider,
      Provider<ApiRepository> networkStateProvider,
      Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider, Provider<ToggleLiveData> dataStoreProvider,
      Provider<ErrorLiveData> favoriteRepositoryProvider,
      Provider<TapLiveData> promoRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.userAccessUseCaseProvider = userAccessUseCaseProvider;
    this.prefsProvider = prefsProvider;
    this.networkStateProvider = networkStateProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.promoRepositoryProvider = promoRepositoryProvider;
  }

  @Override
  public SignInUpViewModel get() {
    // Reuses newInstance so that injection through this factory and direct static construction
    // build the view model the same way.
    return newInstance(presenterProvider, userAccessUseCaseProvider, prefsProvider, networkStateProvider, remoteConfigProvider, dataStoreProvider, favoriteRepositoryProvider, promoRepositoryProvider);
  }

  public static UseCaseModule create(
      Provider<BaseActivity.ScreenViewModel> presenterProvider,
      Provider<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider<LocalDataSource> prefsProvider,
      Provider<ApiRepository> networkStateProvider,
      Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider, Provider<ToggleLiveData> dataStoreProvider,
      Provider<ErrorLiveData> favoriteRepositoryProvider,
      Provider<TapLiveData> promoRepositoryProvider) {
    // Only stores the providers, and none of them is read until get is called.
    return new UseCaseModule(presenterProvider, userAccessUseCaseProvider, prefsProvider, networkStateProvider, remoteConfigProvider, dataStoreProvider, favoriteRepositoryProvider, promoRepositoryProvider);
  }

  public static SignInUpViewModel newInstance(
      Provider<BaseActivity.ScreenViewModel> presenterProvider,
      Provider<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider<LocalDataSource> prefsProvider,
      Provider<ApiRepository> networkStateProvider,
      Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider, Provider<ToggleLiveData> dataStoreProvider,
      Provider<ErrorLiveData> favoriteRepositoryProvider,
      Provider<TapLiveData> promoRepositoryProvider) {
    // Every provider is read at this moment, left to right, and its value goes to the matching
    // constructor position, first through eighth.
    return new SignInUpViewModel(presenterProvider.get(), userAccessUseCaseProvider.get(), prefsProvider.get(), networkStateProvider.get(), remoteConfigProvider.get(), dataStoreProvider.get(), favoriteRepositoryProvider.get(), promoRepositoryProvider.get());
  }
}
