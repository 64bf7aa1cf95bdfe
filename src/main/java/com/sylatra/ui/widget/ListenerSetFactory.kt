/*
 * Zero-argument function that returns a new, empty HashSet of AlignableItem on every call.
 */
package com.sylatra.ui.widget

internal object ListenerSetFactory : Function0<HashSet<LinearLayoutManager.AlignableItem>> {

    override fun invoke(): HashSet<LinearLayoutManager.AlignableItem> {
        return HashSet<LinearLayoutManager.AlignableItem>()
    }
}
