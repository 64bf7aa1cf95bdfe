/*
 * Dagger subcomponent whose builder injects a TabListChildFragment, supplying its viewModels map.
 */
package app.fragment.base

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface TabListChildFragmentSubcomponent : AndroidInjector<TabListChildFragment> {
  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<TabListChildFragment>()
}
