/*
 * Declares an AndroidInjector for OrderRatingFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.orderrating.OrderRatingFragment;

import dagger.android.AndroidInjector;

public interface OrderRatingFragmentSubcomponent extends AndroidInjector<OrderRatingFragment> {
  abstract class Builder extends AndroidInjector.Builder<OrderRatingFragment> {
  }
}
