/*
 * Declares an AndroidInjector for AddressListFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.address2.AddressListFragment;

import dagger.android.AndroidInjector;

public interface AddressListFragmentSubcomponent extends AndroidInjector<AddressListFragment> {
  abstract class Builder extends AndroidInjector.Builder<AddressListFragment> {
  }
}
