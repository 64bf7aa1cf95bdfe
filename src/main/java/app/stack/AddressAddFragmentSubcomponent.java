/*
 * Declares an AndroidInjector for AddressAddFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import address.AddressAddFragment;

import dagger.android.AndroidInjector;

public interface AddressAddFragmentSubcomponent extends AndroidInjector<AddressAddFragment> {
  abstract class Builder extends AndroidInjector.Builder<AddressAddFragment> {
  }
}
