package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.TabListChildViewModel;

import pq.a_2;

import so.e_2;
import so.h_2;

/**
 * Provider for the edit child view model, built fresh from its two dependencies on every get.
 */
public final class SessionProvider implements e_2<TabListChildViewModel> {
  private final a_2<ViewModelProvider.Factory> viewModelFactory;

  private final a_2<TabListFragment> component;

  public SessionProvider(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    this.viewModelFactory = viewModelFactory;
    this.component = component;
  }

  public static SessionProvider create(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    return new SessionProvider(viewModelFactory, component);
  }

  public static TabListChildViewModel provideInstance(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<TabListFragment> component) {
    return proxyProvide(viewModelFactory.get(), component.get());
  }

  public static TabListChildViewModel proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    // A null view model from the module throws here with the message below.
    return h_2.c(FragmentModule.getEditViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabListChildViewModel get() {
    return provideInstance(viewModelFactory, component);
  }
}
