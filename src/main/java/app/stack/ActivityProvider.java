package app.stack;

import app.core.base.BaseActivity;

import com.sylatra.ui.activity.single.SingleStackActivity;

import pq.a_2;

import so.e_2;
import so.h_2;

/**
 * Exposes the SingleStackActivity as a BaseActivity through the module's binding.
 */
public final class ActivityProvider implements e_2<BaseActivity> {
  private final a_2<SingleStackActivity> activityProvider;

  public ActivityProvider(a_2<SingleStackActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BaseActivity get() {
    return provideInstance(activityProvider);
  }

  public static ActivityProvider create(a_2<SingleStackActivity> activityProvider) {
    return new ActivityProvider(activityProvider);
  }

  public static BaseActivity provideInstance(a_2<SingleStackActivity> activityProvider) {
    // The activity is read from its provider on each call.
    return provideActivity(activityProvider.get());
  }

  public static BaseActivity provideActivity(SingleStackActivity activity) {
    // The module result is checked, so a null from the module fails here with this message.
    return h_2.c(SingleStackActivityModule.provideBaseActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
