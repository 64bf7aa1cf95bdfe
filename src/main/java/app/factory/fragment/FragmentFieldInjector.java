/*
 * Stores the supplied HelpViewModel in the fragment's viewModel field, replacing any earlier
 * value.
 */
package app.factory.fragment;

public final class FragmentFieldInjector {
  public static void injectViewModel(HelpFragment fragment, HelpFragment.HelpViewModel viewModel) {
    fragment.viewModel = viewModel;
  }
}
