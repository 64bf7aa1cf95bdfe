package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.TabListChildViewModel;

import pq.a_2;

import so.e_2;
import so.h_2;

/**
 * Provider for the base child view model; each get resolves the factory and fragment anew.
 */
public final class FragmentProvider implements e_2<TabListChildViewModel> {
  private final a_2<ViewModelProvider.Factory> viewModelFactory;

  private final a_2<TabListFragment> component;

  public FragmentProvider(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    this.viewModelFactory = viewModelFactory;
    this.component = component;
  }

  public static FragmentProvider create(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    return new FragmentProvider(viewModelFactory, component);
  }

  public static TabListChildViewModel provideInstance(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    return proxyProvide(viewModelFactory.get(), component.get());
  }

  public static TabListChildViewModel proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    // A null from the module fails here with the message below, never reaching callers.
    return h_2.c(FragmentModule.getBaseViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabListChildViewModel get() {
    return provideInstance(viewModelFactory, component);
  }
}
