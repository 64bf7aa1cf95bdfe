/*
 * Writes the supplied BrowseViewModel into a BrowseBrandFragment's viewModel field.
 */
package brand.search;

public final class ViewModelInjector {
  public static void injectViewModelField(BrowseBrandFragment instance,
      BrowseBrandFragment.BrowseViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
