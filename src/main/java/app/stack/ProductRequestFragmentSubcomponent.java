/*
 * Declares an AndroidInjector for ProductRequestFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.productrequest.ProductRequestFragment;

import dagger.android.AndroidInjector;

public interface ProductRequestFragmentSubcomponent extends AndroidInjector<ProductRequestFragment> {
  abstract class Builder extends AndroidInjector.Builder<ProductRequestFragment> {
  }
}
