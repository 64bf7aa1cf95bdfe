/*
 * Sets two dependencies directly on fields of a WishListDetailFragment; those fields must be
 * visible from this package for the assignments to compile.
 */
package app.viewmodel3;

import app.cart.CartViewModel;

public final class RouterInjector {

    public static void injectRouter(WishListDetailFragment instance, CartViewModel router) {
        instance.navigator = router;
    }

    public static void injectViewModelFactory(WishListDetailFragment instance, WishListDetailFragment.WishListDetailViewModel viewModelFactory) {
        instance.viewModel = viewModelFactory;
    }

}
