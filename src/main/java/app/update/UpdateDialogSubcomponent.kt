/*
 * Dagger subcomponent whose builder lets dagger.android inject dependencies into
 * UpdateDialogFragment instances.
 */
package app.update

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
internal interface UpdateDialogSubcomponent : AndroidInjector<UpdateDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<UpdateDialogFragment>()
}
