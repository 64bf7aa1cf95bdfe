package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.TabListChildViewModel;

import pq.a_2;

import so.e_2;
import so.h_2;

/**
 * Provider for the wrapped child view model; nothing is cached between calls.
 */
public final class ScreenProvider implements e_2<TabListChildViewModel> {
  private final a_2<ViewModelProvider.Factory> viewModelFactory;

  private final a_2<TabListFragment> component;

  public ScreenProvider(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    this.viewModelFactory = viewModelFactory;
    this.component = component;
  }

  public static ScreenProvider create(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    return new ScreenProvider(viewModelFactory, component);
  }

  public static TabListChildViewModel provideInstance(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    return proxyProvide(viewModelFactory.get(), component.get());
  }

  public static TabListChildViewModel proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    // A null result throws here with the message below.
    return h_2.c(FragmentModule.getWrappedViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabListChildViewModel get() {
    return provideInstance(viewModelFactory, component);
  }
}
