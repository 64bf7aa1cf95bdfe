/*
 * Puts the supplied ProductRequestViewModel into the fragment's listener field, replacing any
 * prior value.
 */
package app.productrequest;

public final class ViewModelFieldInjector {
  public static void injectViewModel(ProductRequestFragment listener,
      ProductRequestFragment.ProductRequestViewModel viewModel) {
    listener.listener = viewModel;
  }
}
