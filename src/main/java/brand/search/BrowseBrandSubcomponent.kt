/*
 * Dagger subcomponent that injects BrowseBrandFragment with BrowseBrandModule's bindings through
 * an AndroidInjector builder.
 */
package brand.search

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = [BrowseBrandModule::class])
interface BrowseBrandSubcomponent : AndroidInjector<BrowseBrandFragment> {

  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<BrowseBrandFragment>()
}
