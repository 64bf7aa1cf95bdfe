/*
 * Supplies UpdateProfileFragment's UpdateProfileCallbacks by reading a ViewModelProvider.Factory
 * and the fragment from two providers and passing them to
 * ProfileViewModelProvider.obtainViewModel. There is no provideInstance step: get() unwraps both
 * providers itself and calls provideViewModel directly.
 */
package di.provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ViewModelFactoryProvider implements Factory<UpdateProfileFragment.UpdateProfileCallbacks> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Yields the UpdateProfileFragment itself, which is passed as the second argument to
   * obtainViewModel.
   */
  private final Provider<UpdateProfileFragment> viewModelProvider;

  public ViewModelFactoryProvider(Provider<ViewModelProvider.Factory> factoryProvider, Provider<UpdateProfileFragment> viewModelProvider) {
    this.factoryProvider = factoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static ViewModelFactoryProvider create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<UpdateProfileFragment> viewModelProvider) {
    return new ViewModelFactoryProvider(factoryProvider, viewModelProvider);
  }

  @Override
  public UpdateProfileFragment.UpdateProfileCallbacks get() {
    return provideViewModel(factoryProvider.get(), viewModelProvider.get());
  }

  public static UpdateProfileFragment.UpdateProfileCallbacks provideViewModel(
      ViewModelProvider.Factory factory, UpdateProfileFragment viewModel) {
    // Throws a NullPointerException with this message if obtainViewModel returns null.
    return Preconditions.checkNotNull(ProfileViewModelProvider.obtainViewModel(factory, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
