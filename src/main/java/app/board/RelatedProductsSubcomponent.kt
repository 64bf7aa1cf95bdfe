/*
 * Dagger subcomponent that injects RelatedProductsFragment through the standard AndroidInjector
 * builder.
 */
package app.board

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface RelatedProductsSubcomponent : AndroidInjector<RelatedProductsFragment> {

  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<RelatedProductsFragment>() {
  }
}
