/*
 * Gets the CategoryPresenter from ViewModelModule.provideViewModel for the given factory and
 * fragment, and checkNotNull throws if that call returns null.
 */
package app.category;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactoryProvider {
  public static CategoryFragment.CategoryPresenter provideViewModel(
      ViewModelProvider.Factory factory, CategoryFragment fragment) {
    return Preconditions.checkNotNull(ViewModelModule.provideViewModel(factory, fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
