package app.di;

import androidx.lifecycle.ViewModelProvider;

import so.e_2;
import so.h_2;

/**
 * Holds only a static method, so the factory and fragment are passed straight in.
 */
public final class ViewModelProvider2 implements e_2<TabListFragment.TabListViewModel> {
  public static TabListFragment.TabListViewModel provideViewModel(
      ViewModelProvider.Factory viewModelFactory,
      TabListFragment component) {
    // A null from the module throws with the message below.
    return h_2.c(FragmentModule.getStateViewModel(viewModelFactory, component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
