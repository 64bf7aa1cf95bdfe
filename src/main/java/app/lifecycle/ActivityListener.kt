/*
 * Called back by ActivityLifecycleTracker on each activity resume; onInactive runs only when
 * isActiveFor returns false.
 */
package app.lifecycle

import android.app.Activity

interface ActivityListener {
    fun isActiveFor(activity: Activity): Boolean

    fun onInactive()
}
