package brand.search;

import androidx.lifecycle.ViewModelProvider;

import pq.a_2;

import so.e_2;
import so.h_2;

/**
 * Supplies the screen's view model. The factory and fragment providers are read only when get()
 * runs, so each call asks the module again.
 */
public final class ScreenViewModelProvider implements e_2<BrowseBrandFragment.BrowseViewModel> {
  private final a_2<ViewModelProvider.Factory> factoryProvider;

  private final a_2<BrowseBrandFragment> viewModelProvider;

  public ScreenViewModelProvider(a_2<ViewModelProvider.Factory> factoryProvider,
      a_2<BrowseBrandFragment> viewModelProvider) {
    this.factoryProvider = factoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public BrowseBrandFragment.BrowseViewModel get() {
    // Delegates to the static path so generated callers can skip building this object.
    return provideInstance(factoryProvider, viewModelProvider);
  }

  public static ScreenViewModelProvider create(a_2<ViewModelProvider.Factory> factoryProvider,
      a_2<BrowseBrandFragment> viewModelProvider) {
    return new ScreenViewModelProvider(factoryProvider, viewModelProvider);
  }

  public static BrowseBrandFragment.BrowseViewModel provideInstance(
      a_2<ViewModelProvider.Factory> factoryProvider, a_2<BrowseBrandFragment> viewModelProvider) {
    // The factory is fetched before the fragment. Both are read fresh on every call.
    return provideViewModel(factoryProvider.get(), viewModelProvider.get());
  }

  public static BrowseBrandFragment.BrowseViewModel provideViewModel(ViewModelProvider.Factory factory,
      BrowseBrandFragment viewModel) {
    // The module result goes through the null check with this message, so a null becomes a failure
    // here and is never handed on.
    return h_2.c(BrowseBrandModule.provideViewModel(factory, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
