/*
 * Declares an AndroidInjector for OrderFeedbackSuccessFragment members, plus the abstract Builder
 * that creates it.
 */
package app.stack;

import feedback.OrderFeedbackSuccessFragment;

import dagger.android.AndroidInjector;

public interface OrderFeedbackSuccessFragmentSubcomponent extends AndroidInjector<OrderFeedbackSuccessFragment> {
  abstract class Builder extends AndroidInjector.Builder<OrderFeedbackSuccessFragment> {
  }
}
