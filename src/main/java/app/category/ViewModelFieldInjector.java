/*
 * Static setters that assign a CartViewModel to a CategoryFragment's productManager field and a
 * CategoryPresenter to its presenter field.
 */
package app.category;

import app.cart.CartViewModel;

public final class ViewModelFieldInjector {
  public static void setRouter(CategoryFragment instance, CartViewModel router) {
    instance.productManager = router;
  }

  public static void setPresenter(CategoryFragment instance, CategoryFragment.CategoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
