/*
 * Declares the Dagger injector contract and its builder for SchedulerChildFragment, through which
 * that fragment's members are supplied.
 */
package app.android;

import app.checkout.scheduler.SchedulerChildFragment;

public interface ActivityInjector extends dagger.android.AndroidInjector<SchedulerChildFragment> {
  public static abstract class AndroidInjectorBuilder extends dagger.android.AndroidInjector.Builder<SchedulerChildFragment> {
  }
}
