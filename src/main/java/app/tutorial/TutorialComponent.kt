/*
 * Dagger subcomponent whose builder creates the injector for TutorialDialogFragment.
 */
package app.tutorial

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface TutorialComponent : AndroidInjector<TutorialDialogFragment> {

  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<TutorialDialogFragment>()
}
