/*
 * Dagger subcomponent that injects a SelectionBottomSheet's fields, such as viewModel.
 */
package app.sheet

import dagger.android.AndroidInjector

@dagger.Subcomponent
interface SheetComponent : AndroidInjector<SelectionBottomSheet> {
	@dagger.Subcomponent.Builder
	abstract class Builder : AndroidInjector.Builder<SelectionBottomSheet>()
}
