/*
 * Dagger factory that supplies the child FragmentManager of a TabListFragment. get() resolves the
 * fragment and passes it to provideFragmentManager, which calls
 * TabListViewModels.getChildFragmentManager and throws a NullPointerException on null.
 */
package app.di;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentManagerProvider implements Factory<FragmentManager> {
  private final Provider<TabListFragment> componentProvider;

  public FragmentManagerProvider(Provider<TabListFragment> componentProvider) {
    this.componentProvider = componentProvider;
  }

  public static FragmentManagerProvider create(Provider<TabListFragment> componentProvider) {
    return new FragmentManagerProvider(componentProvider);
  }

  @Override
  public FragmentManager get() {
    // The fragment is looked up on every call, so the manager returned belongs to whichever
    // fragment the provider yields at that moment.
    return provideFragmentManager(componentProvider.get());
  }

  public static FragmentManager provideFragmentManager(TabListFragment component) {
    return Preconditions.checkNotNull(TabListViewModels.getChildFragmentManager(component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
