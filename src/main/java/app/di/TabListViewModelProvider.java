/*
 * Adapts the static provideViewModel to a Factory. get() pulls the view-model factory and the
 * fragment from their providers on every call and hands both to
 * TabListViewModels.getStateViewModel.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Holds only a static method, so the factory and fragment are passed straight in.
 */
public final class TabListViewModelProvider implements Factory<TabListFragment.TabListViewModel> {
  /**
   * Resolved in get() rather than in the constructor, so each get() sees what the providers supply
   * at that moment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TabListFragment> componentProvider;

  public TabListViewModelProvider(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<TabListFragment> componentProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.componentProvider = componentProvider;
  }

  /**
   * Builds the same instance the constructor does, for callers that want a static entry point.
   */
  public static TabListViewModelProvider create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<TabListFragment> componentProvider) {
    return new TabListViewModelProvider(viewModelFactoryProvider, componentProvider);
  }

  @Override
  public TabListFragment.TabListViewModel get() {
    return provideViewModel(viewModelFactoryProvider.get(), componentProvider.get());
  }

  /**
   * Can be called without an instance when both arguments are already at hand.
   */
  public static TabListFragment.TabListViewModel provideViewModel(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    // A null from the module throws with the message below.
    return Preconditions.checkNotNull(TabListViewModels.getStateViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
