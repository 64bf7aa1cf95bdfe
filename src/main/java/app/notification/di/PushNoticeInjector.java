/*
 * Assigns the supplied LocalDataSource to the activity's presenter field, replacing whatever it
 * held before.
 */
package app.notification.di;

import com.sylatra.presentation.activity.notification.OpenPushNoticeActivity;

import app.prefs.LocalDataSource;

public final class PushNoticeInjector {
  public static void injectNoticeHandler(OpenPushNoticeActivity activity, LocalDataSource handler) {
    activity.presenter = handler;
  }
}
