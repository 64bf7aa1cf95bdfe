/*
 * Dagger factory that obtains the BackInStockViewModel for a TabListFragment. On each get() it
 * resolves the ViewModelProvider.Factory and the fragment, then proxyProvide passes them to
 * TabListViewModels.getSelectionViewModel. A null result becomes a NullPointerException instead of
 * being returned.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentFactoryProvider implements Factory<TabListFragment.BackInStockViewModel> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<TabListFragment> component;

  public ComponentFactoryProvider(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    this.viewModelFactory = viewModelFactory;
    this.component = component;
  }

  public static ComponentFactoryProvider create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    return new ComponentFactoryProvider(viewModelFactory, component);
  }

  public static TabListFragment.BackInStockViewModel provideInstance(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    // Both providers are resolved before getSelectionViewModel runs, so a failure while resolving
    // either one surfaces here first.
    return proxyProvide(viewModelFactory.get(), component.get());
  }

  public static TabListFragment.BackInStockViewModel proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    return Preconditions.checkNotNull(TabListViewModels.getSelectionViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabListFragment.BackInStockViewModel get() {
    return provideInstance(viewModelFactory, component);
  }
}
