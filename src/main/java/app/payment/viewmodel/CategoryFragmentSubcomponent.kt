/*
 * Dagger subcomponent that injects a CategoryFragment, created through the AndroidInjector builder
 * declared here.
 */
package app.payment.viewmodel

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface CategoryFragmentSubcomponent : AndroidInjector<CategoryFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<CategoryFragment>()
}
