/*
 * Declares an AndroidInjector for OrderFeedbackFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import feedback.OrderFeedbackFragment;

import dagger.android.AndroidInjector;

public interface OrderFeedbackFragmentSubcomponent extends AndroidInjector<OrderFeedbackFragment> {
  abstract class Builder extends AndroidInjector.Builder<OrderFeedbackFragment> {
  }
}
