/*
 * Supplies BrowseBrandFragment's BrowseViewModel by passing a ViewModelProvider.Factory and the
 * fragment, both read from providers, to BrowseBrandModule.provideBrowseViewModel. The static
 * create(), provideInstance() and provideViewModel() expose each stage of that chain. A null
 * result is turned into an exception rather than returned.
 */
package brand.search;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenViewModelProvider implements Factory<BrowseBrandFragment.BrowseViewModel> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Despite its name, this provider yields the BrowseBrandFragment, not a view model; the fragment
   * is the second argument to provideBrowseViewModel.
   */
  private final Provider<BrowseBrandFragment> viewModelProvider;

  public ScreenViewModelProvider(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<BrowseBrandFragment> viewModelProvider) {
    this.factoryProvider = factoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public BrowseBrandFragment.BrowseViewModel get() {
    return provideInstance(factoryProvider, viewModelProvider);
  }

  public static ScreenViewModelProvider create(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<BrowseBrandFragment> viewModelProvider) {
    return new ScreenViewModelProvider(factoryProvider, viewModelProvider);
  }

  public static BrowseBrandFragment.BrowseViewModel provideInstance(
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<BrowseBrandFragment> viewModelProvider) {
    return provideViewModel(factoryProvider.get(), viewModelProvider.get());
  }

  public static BrowseBrandFragment.BrowseViewModel provideViewModel(ViewModelProvider.Factory factory,
      BrowseBrandFragment viewModel) {
    return Preconditions.checkNotNull(BrowseBrandModule.provideBrowseViewModel(factory, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
