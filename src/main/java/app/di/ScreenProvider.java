/*
 * Dagger factory that yields a TabListChildViewModel by calling
 * TabListViewModels.getWrappedViewModel. Each get() first resolves a ViewModelProvider.Factory and
 * the TabListFragment from their providers, then proxyProvide forwards both. A null result is
 * rejected with a NullPointerException.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.TabListChildViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenProvider implements Factory<TabListChildViewModel> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<TabListFragment> component;

  public ScreenProvider(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    this.viewModelFactory = viewModelFactory;
    this.component = component;
  }

  public static ScreenProvider create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    return new ScreenProvider(viewModelFactory, component);
  }

  public static TabListChildViewModel provideInstance(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    // Nothing is cached, so each call resolves the factory and the fragment again before asking
    // for the view model.
    return proxyProvide(viewModelFactory.get(), component.get());
  }

  public static TabListChildViewModel proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    return Preconditions.checkNotNull(TabListViewModels.getWrappedViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabListChildViewModel get() {
    return provideInstance(viewModelFactory, component);
  }
}
