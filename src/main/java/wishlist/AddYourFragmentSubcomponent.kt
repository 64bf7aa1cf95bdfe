/*
 * Declares the Dagger Android injector, and its builder, for AddYourFragment.
 */
package wishlist

import dagger.android.AndroidInjector

interface AddYourFragmentSubcomponent : AndroidInjector<AddYourFragment> {
    abstract class Builder : AndroidInjector.Builder<AddYourFragment>() {
    }
}
