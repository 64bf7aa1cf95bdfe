/*
 * A Dagger subcomponent whose builder produces the injector that fills BlockDialog's @Inject
 * fields.
 */
package app.blockdialog

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(
)
interface BlockDialogSubcomponent : AndroidInjector<BlockDialog> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<BlockDialog>()
}
