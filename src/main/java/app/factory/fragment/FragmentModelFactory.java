/*
 * Dagger Factory that builds ItemListViewModel objects from an ApiRepository provider and a
 * BaseActivity.ScreenViewModel provider, through a static method usable without a factory
 * instance.
 */
package app.factory.fragment;

import app.api.ApiRepository;

import app.core.base.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ItemListViewModel on each get() from the two providers, resolved in constructor order.
 */
public final class FragmentModelFactory implements Factory<ItemListViewModel> {
  /**
   * Supplies the ApiRepository, which becomes the first ItemListViewModel constructor argument.
   */
  private final Provider<ApiRepository> viewModelFactoryProvider;

  /**
   * Supplies the ScreenViewModel, which becomes the second constructor argument.
   */
  private final Provider<BaseActivity.ScreenViewModel> repositoryProvider;

  public FragmentModelFactory(Provider<ApiRepository> viewModelFactoryProvider,
      Provider<BaseActivity.ScreenViewModel> repositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FragmentModelFactory create(Provider<ApiRepository> viewModelFactoryProvider,
      Provider<BaseActivity.ScreenViewModel> repositoryProvider) {
    return new FragmentModelFactory(viewModelFactoryProvider, repositoryProvider);
  }

  /**
   * Calls get() on each provider once per call, so whether the arguments are fresh or shared is
   * decided by the providers.
   */
  public static ItemListViewModel provideModel(Provider<ApiRepository> viewModelFactoryProvider,
      Provider<BaseActivity.ScreenViewModel> repositoryProvider) {
    return new ItemListViewModel(viewModelFactoryProvider.get(), repositoryProvider.get());
  }

  @Override
  public ItemListViewModel get() {
    // Delegates to the static path so both routes build the model identically.
    return provideModel(viewModelFactoryProvider, repositoryProvider);
  }
}
