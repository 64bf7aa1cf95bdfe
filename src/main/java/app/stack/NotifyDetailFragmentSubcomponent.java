/*
 * Declares an AndroidInjector for NotifyDetailFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import notification.NotifyDetailFragment;

import dagger.android.AndroidInjector;

public interface NotifyDetailFragmentSubcomponent extends AndroidInjector<NotifyDetailFragment> {
  abstract class Builder extends AndroidInjector.Builder<NotifyDetailFragment> {
  }
}
