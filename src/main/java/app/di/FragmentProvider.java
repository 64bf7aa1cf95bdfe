/*
 * Dagger factory that supplies a TabListChildViewModel for a TabListFragment. Each get() resolves
 * the ViewModelProvider.Factory and the fragment, then proxyProvide passes both to
 * TabListViewModels.getBaseViewModel. The result is checked for null before it is returned.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.TabListChildViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentProvider implements Factory<TabListChildViewModel> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<TabListFragment> component;

  public FragmentProvider(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    this.viewModelFactory = viewModelFactory;
    this.component = component;
  }

  public static FragmentProvider create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    return new FragmentProvider(viewModelFactory, component);
  }

  public static TabListChildViewModel provideInstance(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<TabListFragment> component) {
    return proxyProvide(viewModelFactory.get(), component.get());
  }

  public static TabListChildViewModel proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    // If getBaseViewModel returns null, checkNotNull throws a NullPointerException carrying this
    // message, so get() never returns null.
    return Preconditions.checkNotNull(TabListViewModels.getBaseViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabListChildViewModel get() {
    return provideInstance(viewModelFactory, component);
  }
}
