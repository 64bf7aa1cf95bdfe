package di.provider;

import androidx.lifecycle.ViewModelProvider;

import so.e_2;
import so.h_2;

public final class ViewModelFactoryProvider implements e_2<UpdateProfileFragment.UpdateProfileCallbacks> {
  public static UpdateProfileFragment.UpdateProfileCallbacks provideViewModel(
      ViewModelProvider.Factory factory, UpdateProfileFragment viewModel) {
    // The module result passes the null check, so a null becomes a failure here with this message.
    return h_2.c(ProfileViewModelProvider.obtainViewModel(factory, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
