/*
 * Dagger subcomponent that injects `NoConnectionDialogFragment` members, created through its
 * `AndroidInjector` builder.
 */
package app.noconnection

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface NoConnectionDialogFragmentSubcomponent : AndroidInjector<NoConnectionDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<NoConnectionDialogFragment>()
}
