package app.di;

import androidx.lifecycle.ViewModelProvider;

import pq.a_2;

import so.e_2;
import so.h_2;

/**
 * Dagger-style provider that builds the back-in-stock view model from a factory and the fragment
 * each time get is called.
 */
public final class ComponentFactoryProvider implements e_2<TabListFragment.BackInStockViewModel> {
  private final a_2<ViewModelProvider.Factory> viewModelFactory;

  private final a_2<TabListFragment> component;

  public ComponentFactoryProvider(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    this.viewModelFactory = viewModelFactory;
    this.component = component;
  }

  public static ComponentFactoryProvider create(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    return new ComponentFactoryProvider(viewModelFactory, component);
  }

  public static TabListFragment.BackInStockViewModel provideInstance(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    // Both providers are resolved on every call, so no instance is cached here.
    return proxyProvide(viewModelFactory.get(), component.get());
  }

  public static TabListFragment.BackInStockViewModel proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    // Fails with this message instead of returning null when the module method yields null.
    return h_2.c(FragmentModule.getSelectionViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabListFragment.BackInStockViewModel get() {
    return provideInstance(viewModelFactory, component);
  }
}
