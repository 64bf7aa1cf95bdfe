/*
 * Supplies the HelpFragment's view model: HelpViewModelProviders builds it from the given factory
 * and fragment, and a null result throws NullPointerException instead of being returned.
 */
package app.factory.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class FragmentFactory {
  public static HelpFragment.HelpViewModel provideFragmentModel(ViewModelProvider.Factory factory, HelpFragment main) {
    return Preconditions.checkNotNull(HelpViewModelProviders.createViewModel(factory, main), "Cannot return null from a non-@Nullable @Provides method");
  }
}
