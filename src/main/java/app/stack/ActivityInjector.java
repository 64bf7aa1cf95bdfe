/*
 * Stores the given DispatchingAndroidInjector for fragments into a SingleStackActivity's
 * fragmentInjector field, replacing any earlier value.
 */
package app.stack;

import androidx.fragment.app.Fragment;

import com.sylatra.ui.activity.single.SingleStackActivity;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityInjector {
  public static void injectFragmentInjector(SingleStackActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
