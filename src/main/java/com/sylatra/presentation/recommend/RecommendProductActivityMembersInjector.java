/*
 * Static setters that store three injected objects into RecommendProductActivity fields.
 * injectDependency puts a CartViewModel into viewModelFactory, while the Presenter from
 * RecommendProductActivityFactory goes into presenter through injectViewModelFactory.
 */
package com.sylatra.presentation.recommend;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.cart.CartViewModel;

public final class RecommendProductActivityMembersInjector {
  public static void injectFragmentInjector(RecommendProductActivity instance,
      DispatchingAndroidInjector<Fragment> injector) {
    instance.fragmentInjector = injector;
  }

  public static void injectDependency(RecommendProductActivity instance, CartViewModel factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectViewModelFactory(RecommendProductActivity instance,
      RecommendProductActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
