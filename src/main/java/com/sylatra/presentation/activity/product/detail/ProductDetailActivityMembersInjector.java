/*
 * Static setters that store the fragment injector and the input view model into
 * ProductDetailActivity fields. They assign without checks, so a null argument is stored
 * unchanged.
 */
package com.sylatra.presentation.activity.product.detail;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class ProductDetailActivityMembersInjector {
  public static void injectFragmentInjector(ProductDetailActivity instance,
      DispatchingAndroidInjector<Fragment> injector) {
    instance.fragmentInjector = injector;
  }

  public static void injectViewModelFactory(ProductDetailActivity instance,
      ProductDetailActivity.InputViewModel viewModel) {
    instance.inputViewModel = viewModel;
  }
}
