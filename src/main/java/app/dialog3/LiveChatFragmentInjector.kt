/*
 * Declares the Dagger subcomponent and its builder that inject LiveChatWebFragment.
 */
package app.dialog3

import dagger.android.AndroidInjector

interface LiveChatFragmentInjector : AndroidInjector<LiveChatWebFragment> {
    abstract class LiveChatFragmentInjectorBuilder : AndroidInjector.Builder<LiveChatWebFragment>()
}
