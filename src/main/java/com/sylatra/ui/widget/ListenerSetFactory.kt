package com.sylatra.ui.widget

/**
 * Each call returns a new empty set, so callers never share listeners.
 */
internal object ListenerSetFactory : Function0<HashSet<LinearLayoutManager.Listener>> {

    override fun invoke(): HashSet<LinearLayoutManager.Listener> {
        return HashSet<LinearLayoutManager.Listener>()
    }
}
