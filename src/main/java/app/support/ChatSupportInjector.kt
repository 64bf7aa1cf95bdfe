/*
 * Dagger subcomponent whose builder creates injectors for ChatSupportDialog instances.
 */
package app.support

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent()
interface ChatSupportInjector: AndroidInjector<ChatSupportDialog> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ChatSupportDialog>()
}
