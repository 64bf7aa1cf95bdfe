/*
 * Dagger factory that produces a TabListChildViewModel through TabListViewModels.getEditViewModel.
 * On each get() it resolves the ViewModelProvider.Factory and the TabListFragment, then
 * proxyProvide forwards both. A null result becomes a NullPointerException with a fixed message.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.TabListChildViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionProvider implements Factory<TabListChildViewModel> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<TabListFragment> component;

  public SessionProvider(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    this.viewModelFactory = viewModelFactory;
    this.component = component;
  }

  public static SessionProvider create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    return new SessionProvider(viewModelFactory, component);
  }

  public static TabListChildViewModel provideInstance(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    return proxyProvide(viewModelFactory.get(), component.get());
  }

  public static TabListChildViewModel proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    // The value returned by getEditViewModel passes through unchanged unless it is null, in which
    // case checkNotNull throws.
    return Preconditions.checkNotNull(TabListViewModels.getEditViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabListChildViewModel get() {
    return provideInstance(viewModelFactory, component);
  }
}
