/*
 * Declares an AndroidInjector for OrderDetailFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.orderdetail.OrderDetailFragment;

import dagger.android.AndroidInjector;

public interface OrderDetailFragmentSubcomponent extends AndroidInjector<OrderDetailFragment> {
  abstract class Builder extends AndroidInjector.Builder<OrderDetailFragment> {
  }
}
