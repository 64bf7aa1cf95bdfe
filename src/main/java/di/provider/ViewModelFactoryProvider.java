package di.provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactoryProvider implements Factory<UpdateProfileFragment.UpdateProfileCallbacks> {
  public static UpdateProfileFragment.UpdateProfileCallbacks provideViewModel(
      ViewModelProvider.Factory factory, UpdateProfileFragment viewModel) {
    // The module result passes the null check, so a null becomes a failure here with this message.
    return Preconditions.checkNotNull(ProfileViewModelProvider.obtainViewModel(factory, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
