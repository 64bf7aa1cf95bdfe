/*
 * Declares the Dagger subcomponent and its builder that inject WebFragment.
 */
package app.dialog3

import dagger.android.AndroidInjector

interface WebFragmentInjector : AndroidInjector<WebFragment> {
    abstract class WebFragmentInjectorBuilder : AndroidInjector.Builder<WebFragment>()
}
