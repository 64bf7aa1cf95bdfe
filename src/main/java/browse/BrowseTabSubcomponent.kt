/*
 * Dagger subcomponent that injects BrowseTabFragment from BrowseTabModule; its Builder takes the
 * fragment instance as seed.
 */
package browse

import dagger.Subcomponent
import dagger.android.AndroidInjector

/** Subcomponent for [BrowseTabFragment].  */
@Subcomponent(modules = [(BrowseTabModule::class)])
interface BrowseTabSubcomponent : AndroidInjector<BrowseTabFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<BrowseTabFragment>()
}
