/*
 * Declares an AndroidInjector for PromoCodeFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.promocode.PromoCodeFragment;

import dagger.android.AndroidInjector;

public interface PromoCodeFragmentSubcomponent extends AndroidInjector<PromoCodeFragment> {
  abstract class Builder extends AndroidInjector.Builder<PromoCodeFragment> {
  }
}
