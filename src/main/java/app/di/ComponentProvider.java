package app.di;

import app.fragment.base.TabListChildViewModel;

import pq.a_2;

import so.e_2;
import so.h_2;

/**
 * Exposes the back-in-stock view model under the TabListChildViewModel type.
 */
public final class ComponentProvider implements e_2<TabListChildViewModel> {
  private final a_2<TabListFragment.BackInStockViewModel> component;

  public ComponentProvider(a_2<TabListFragment.BackInStockViewModel> component) {
    this.component = component;
  }

  public static ComponentProvider create(a_2<TabListFragment.BackInStockViewModel> component) {
    return new ComponentProvider(component);
  }

  public static TabListChildViewModel provideInstance(
      a_2<TabListFragment.BackInStockViewModel> component) {
    return proxyProvide(component.get());
  }

  public static TabListChildViewModel proxyProvide(TabListFragment.BackInStockViewModel component) {
    // The module call adapts the view model; a null result throws instead of being returned.
    return h_2.c(FragmentModule.asFragmentViewModel(component), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabListChildViewModel get() {
    return provideInstance(component);
  }
}
