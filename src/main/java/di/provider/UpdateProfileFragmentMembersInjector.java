/*
 * Writes a given UpdateProfileCallbacks straight into an UpdateProfileFragment's viewModel field;
 * the class holds no state of its own.
 */
package di.provider;

public final class UpdateProfileFragmentMembersInjector {
  /**
   * Stores the callbacks on the fragment as given, with no null check.
   */
  public static void injectViewModelField(UpdateProfileFragment instance,
      UpdateProfileFragment.UpdateProfileCallbacks viewModel) {
    instance.viewModel = viewModel;
  }
}
