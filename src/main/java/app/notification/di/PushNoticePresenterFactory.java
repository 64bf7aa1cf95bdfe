/*
 * Dagger Factory that derives a BaseActivity from an OpenPushNoticeActivity: get() pulls the
 * activity from its provider, PushNoticeHelper.toScope maps it, and a null mapping is rejected.
 */
package app.notification.di;

import app.core.base.BaseActivity;

import com.sylatra.presentation.activity.notification.OpenPushNoticeActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNoticePresenterFactory implements Factory<BaseActivity> {
  private final Provider<OpenPushNoticeActivity> activityProvider;

  public PushNoticePresenterFactory(Provider<OpenPushNoticeActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static PushNoticePresenterFactory create(Provider<OpenPushNoticeActivity> activityProvider) {
    return new PushNoticePresenterFactory(activityProvider);
  }

  /**
   * Resolves the activity once per call and hands it to provideFromActivity, the path for callers
   * already holding an activity.
   */
  public static BaseActivity provideFromProvider(Provider<OpenPushNoticeActivity> activityProvider) {
    return provideFromActivity(activityProvider.get());
  }

  public static BaseActivity provideFromActivity(OpenPushNoticeActivity activity) {
    // checkNotNull throws NullPointerException with the quoted message when toScope returns null.
    return Preconditions.checkNotNull(PushNoticeHelper.toScope(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseActivity get() {
    return provideFromProvider(activityProvider);
  }
}
