/*
 * Static helpers that each store one injected object into a FirstActivity field. They do no
 * checks, so a null argument is stored unchanged, and calls can run in any order.
 */
package com.sylatra.presentation.activity.first;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.api.ApiClient;

public final class FirstActivityMembersInjector {
  public static void injectDependency(FirstActivity instance, ApiClient manager) {
    instance.languageManager = manager;
  }

  public static void injectFragmentInjector(FirstActivity instance,
      DispatchingAndroidInjector<Fragment> injector) {
    instance.fragmentInjector = injector;
  }

  public static void injectViewModelFactory(FirstActivity instance,
      FirstActivity.Navigator presenter) {
    instance.navigator = presenter;
  }
}
