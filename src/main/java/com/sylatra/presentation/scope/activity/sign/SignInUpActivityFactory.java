/*
 * Supplies SignInUpActivity.SignInUpViewModel, which SignInUpActivityMembersInjector stores in
 * signInUpViewModel and SignInUpActivityDependencyFactory turns into a SignInView. get reads the
 * factory and the activity from their providers and passes them to
 * SignInUpModules.provideViewModel.
 */
package com.sylatra.presentation.scope.activity.sign;

import androidx.lifecycle.ViewModelProvider;

import app.di.injector.SignInUpModules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInUpActivityFactory implements Factory<SignInUpActivity.SignInUpViewModel> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<SignInUpActivity> activityProvider;

  public SignInUpActivityFactory(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SignInUpActivity> activityProvider) {
    this.factoryProvider = factoryProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public SignInUpActivity.SignInUpViewModel get() {
    return provideInstance(factoryProvider, activityProvider);
  }

  public static SignInUpActivityFactory create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SignInUpActivity> activityProvider) {
    return new SignInUpActivityFactory(factoryProvider, activityProvider);
  }

  public static SignInUpActivity.SignInUpViewModel provideInstance(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SignInUpActivity> activityProvider) {
    return provideSignInUpViewModel(factoryProvider.get(), activityProvider.get());
  }

  public static SignInUpActivity.SignInUpViewModel provideSignInUpViewModel(
      ViewModelProvider.Factory factory, SignInUpActivity activity) {
    // A null result becomes a NullPointerException with this message, so neither the activity
    // field nor the derived SignInView is built from null.
    return Preconditions.checkNotNull(
        SignInUpModules.provideViewModel(factory, activity), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
