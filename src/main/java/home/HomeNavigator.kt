/*
 * Routes to the home screen through HomeFragment.startFromContext and skips the call when there is
 * no activity.
 */
package home

import android.app.Activity
import app.home.HomeFragment

/**
 * Brings the user back to the home tab of the main screen, clearing the screens above it.
 */
object HomeNavigator {

    /**
     * JvmStatic lets Java callers call HomeNavigator.openHome without going through INSTANCE.
     */
    @JvmStatic
    fun openHome(activity: Activity?) {
        // Nothing to open from when the fragment is already detached.
        if (activity != null) HomeFragment.startFromContext(activity)
    }
}
