package di.provider;

public final class ViewModelInjector2 {
  /**
   * Stores the callbacks on the fragment as given, with no null check.
   */
  public static void injectViewModelField(UpdateProfileFragment instance,
      UpdateProfileFragment.UpdateProfileCallbacks viewModel) {
    instance.viewModel = viewModel;
  }
}
