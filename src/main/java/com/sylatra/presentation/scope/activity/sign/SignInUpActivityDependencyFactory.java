/*
 * Derives a SignInView from SignInUpActivity.SignInUpViewModel by passing it to
 * SignInUpModules.provideViewState. Its input provider has the type that SignInUpActivityFactory
 * builds, so getting a SignInView first reads that view model.
 */
package com.sylatra.presentation.scope.activity.sign;

import app.di.injector.SignInUpModules;

import app.signin2.SignInView;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInUpActivityDependencyFactory implements Factory<SignInView> {
  private final Provider<SignInUpActivity.SignInUpViewModel> viewModelProvider;

  public SignInUpActivityDependencyFactory(
      Provider<SignInUpActivity.SignInUpViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SignInView get() {
    return provideInstance(viewModelProvider);
  }

  public static SignInUpActivityDependencyFactory create(
      Provider<SignInUpActivity.SignInUpViewModel> viewModelProvider) {
    return new SignInUpActivityDependencyFactory(viewModelProvider);
  }

  public static SignInView provideInstance(
      Provider<SignInUpActivity.SignInUpViewModel> viewModelProvider) {
    // The provider is read on every call, and a null from provideViewState becomes a
    // NullPointerException with the given message.
    return provideSignInUpDependency(viewModelProvider.get());
  }

  public static SignInView provideSignInUpDependency(SignInUpActivity.SignInUpViewModel viewModel) {
    return Preconditions.checkNotNull(
        SignInUpModules.provideViewState(viewModel), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
