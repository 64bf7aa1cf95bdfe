/*
 * Dagger Factory yielding the ProductRequestFragment's view model: get() resolves a
 * ViewModelProvider.Factory and the fragment, then ProductRequestViewModelProvider.createViewModel
 * builds the model from them.
 */
package app.productrequest;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelProviderFactory implements Factory<ProductRequestFragment.ProductRequestViewModel> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Supplies the ProductRequestFragment itself, passed as the second argument to createViewModel.
   */
  private final Provider<ProductRequestFragment> repositoryProvider;

  public ViewModelProviderFactory(Provider<ViewModelProvider.Factory> factoryProvider, Provider<ProductRequestFragment> repositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ViewModelProviderFactory create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<ProductRequestFragment> repositoryProvider) {
    return new ViewModelProviderFactory(factoryProvider, repositoryProvider);
  }

  /**
   * Resolves both providers once, factory first, then forwards the instances to
   * provideViewModelFrom, the entry for callers that already hold them.
   */
  public static ProductRequestFragment.ProductRequestViewModel provideViewModel(Provider<ViewModelProvider.Factory> factoryProvider, Provider<ProductRequestFragment> repositoryProvider) {
    return provideViewModelFrom(factoryProvider.get(), repositoryProvider.get());
  }

  public static ProductRequestFragment.ProductRequestViewModel provideViewModelFrom(
      ViewModelProvider.Factory factory, ProductRequestFragment repository) {
    // A null from createViewModel raises NullPointerException with the quoted message rather than
    // being returned.
    return Preconditions.checkNotNull(ProductRequestViewModelProvider.createViewModel(factory, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProductRequestFragment.ProductRequestViewModel get() {
    return provideViewModel(factoryProvider, repositoryProvider);
  }
}
