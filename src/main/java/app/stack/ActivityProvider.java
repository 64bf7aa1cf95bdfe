/*
 * Supplies a BaseActivity by taking the SingleStackActivity from its provider and converting it
 * through SingleStackActivityWrapper.toBaseActivity. get(), provideInstance() and
 * provideActivity() form one chain, each step unwrapping one level further.
 */
package app.stack;

import app.core.base.BaseActivity;

import com.sylatra.ui.activity.single.SingleStackActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<BaseActivity> {
  private final Provider<SingleStackActivity> activityProvider;

  public ActivityProvider(Provider<SingleStackActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BaseActivity get() {
    return provideInstance(activityProvider);
  }

  public static ActivityProvider create(Provider<SingleStackActivity> activityProvider) {
    return new ActivityProvider(activityProvider);
  }

  public static BaseActivity provideInstance(Provider<SingleStackActivity> activityProvider) {
    return provideActivity(activityProvider.get());
  }

  public static BaseActivity provideActivity(SingleStackActivity activity) {
    // A null result from toBaseActivity is rejected here with a NullPointerException carrying this
    // message, rather than being returned.
    return Preconditions.checkNotNull(SingleStackActivityWrapper.toBaseActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
