/*
 * Dagger factory that supplies the host of a SignInUpActivity as a BaseActivity. get hands the
 * activity provider to createSignInUpActivity, which reads the activity from it and passes it to
 * provideSignInUpActivity.
 */
package app.di.injector;

import app.core.base.BaseActivity;

import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInUpActivityModule implements Factory<BaseActivity> {
  private final Provider<SignInUpActivity> activityProvider;

  public SignInUpActivityModule(Provider<SignInUpActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BaseActivity get() {
    return createSignInUpActivity(activityProvider);
  }

  public static SignInUpActivityModule create(
      Provider<SignInUpActivity> activityProvider) {
    return new SignInUpActivityModule(activityProvider);
  }

  /**
   * Asks the provider again on every call, because this factory keeps no result between get calls.
   */
  public static BaseActivity createSignInUpActivity(
      Provider<SignInUpActivity> activityProvider) {
    return provideSignInUpActivity(activityProvider.get());
  }

  public static BaseActivity provideSignInUpActivity(SignInUpActivity activity) {
    // The host comes from SignInUpModulesKt.provideHost and is passed to Preconditions.checkNotNull before
    // being returned.
    return Preconditions.checkNotNull(SignInUpModules.provideHost(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
