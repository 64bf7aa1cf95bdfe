package app.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only a static method, so the factory and fragment are passed straight in.
 */
public final class ViewModelProvider2 implements Factory<TabListFragment.TabListViewModel> {
  public static TabListFragment.TabListViewModel provideViewModel(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    // A null from the module throws with the message below.
    return Preconditions.checkNotNull(FragmentModule.getStateViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
