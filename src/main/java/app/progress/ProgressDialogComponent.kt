/*
 * Dagger subcomponent whose builder produces the member injector for ProgressDialogFragment.
 */
package app.progress

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface ProgressDialogComponent: AndroidInjector<ProgressDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ProgressDialogFragment>() {}
}
