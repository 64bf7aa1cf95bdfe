/*
 * Dagger Android injector for RelatedProductsFragment, built through its abstract Builder.
 */
package app.relatedproducts

import dagger.android.AndroidInjector

interface RelatedProductsSubcomponent : AndroidInjector<RelatedProductsFragment> {

    abstract class Builder : AndroidInjector.Builder<RelatedProductsFragment>()
}
