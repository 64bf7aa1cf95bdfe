/*
 * Dagger subcomponent that fills HomeFragment's @Inject fields through AndroidInjector.
 */
package app.home

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface HomeFragmentSubcomponent : AndroidInjector<HomeFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<HomeFragment>()
}
