/*
 * Stand-in for dagger-android-support's HasSupportFragmentInjector. The served 2.22.1 artifact is built
 * against the old support library (android.support.v4.app.Fragment), and the app's fragments are
 * androidx ones, which Gradle's jetifier rewrote for the original build; this is that type on androidx.
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;
import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
  AndroidInjector<Fragment> supportFragmentInjector();
}
