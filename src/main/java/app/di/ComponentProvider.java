/*
 * Dagger factory that exposes the fragment's BackInStockViewModel as a TabListChildViewModel.
 * get() resolves the BackInStockViewModel from its provider and passes it to
 * TabListViewModels.asFragmentViewModel. A null result raises a NullPointerException with the
 * given message.
 */
package app.di;

import app.fragment.base.TabListChildViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentProvider implements Factory<TabListChildViewModel> {
  private final Provider<TabListFragment.BackInStockViewModel> component;

  public ComponentProvider(Provider<TabListFragment.BackInStockViewModel> component) {
    this.component = component;
  }

  public static ComponentProvider create(Provider<TabListFragment.BackInStockViewModel> component) {
    return new ComponentProvider(component);
  }

  public static TabListChildViewModel provideInstance(
      Provider<TabListFragment.BackInStockViewModel> component) {
    return proxyProvide(component.get());
  }

  public static TabListChildViewModel proxyProvide(TabListFragment.BackInStockViewModel component) {
    // This factory takes no ViewModelProvider.Factory, only the BackInStockViewModel that has
    // already been resolved.
    return Preconditions.checkNotNull(TabListViewModels.asFragmentViewModel(component), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabListChildViewModel get() {
    return provideInstance(component);
  }
}
