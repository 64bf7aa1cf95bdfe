/*
 * Holds a single helper, without state, that closes the current screen of a FragmentActivity.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity

/**
 * Screen-level navigation helpers.
 */
object Navigator {

    /**
     * Closes the current screen: the top fragment of the activity's back stack is popped, and
     * with nothing left to pop the activity itself finishes. A null activity is ignored.
     */
    fun close(activity: FragmentActivity?) {
        val host = activity ?: return
        if (host.isFinishing) return
        val fm = host.supportFragmentManager
        // Popping after the state is saved would throw IllegalStateException, so the activity
        // finishes instead, even with entries left on the back stack.
        if (fm.backStackEntryCount > 0 && !fm.isStateSaved) {
            fm.popBackStack()
        } else {
            host.finish()
        }
    }
}
