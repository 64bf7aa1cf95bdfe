/*
 * Static setters that store the fragment injector into SignInUpActivity's injector field and the
 * sign-in view model into signInUpViewModel, assigning any argument, null included, without
 * checks.
 */
package com.sylatra.presentation.scope.activity.sign;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class SignInUpActivityMembersInjector {
  public static void injectFragmentInjector(SignInUpActivity instance,
      DispatchingAndroidInjector<Fragment> injector) {
    instance.injector = injector;
  }

  public static void injectViewModelFactory(SignInUpActivity instance,
      SignInUpActivity.SignInUpViewModel viewModelFactory) {
    instance.signInUpViewModel = viewModelFactory;
  }
}
