/*
 * Dagger Android injector for MessageDialogFragment, with its builder.
 */
package app.dialog4

import dagger.android.AndroidInjector

interface MessageDialogSubcomponent : AndroidInjector<MessageDialogFragment> {
    abstract class Builder : AndroidInjector.Builder<MessageDialogFragment>()
}
