/*
 * Tracks whether the app is in the foreground by counting started activities, and on every
 * activity resume asks each registered listener whether it belongs to that activity, calling
 * onInactive on those that don't. Listeners are held weakly in a map keyed by their hash code.
 * Cleared references are pruned lazily during resume. The changingConfigurations flag, taken from
 * the last stopped activity, keeps a configuration change from toggling isInForeground.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.ArrayMap
import java.lang.ref.WeakReference

object ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by hashCode, so a second listener with an equal hash code replaces the first; weak
     * references let listeners be collected without calling removeListener.
     */
    private val listenerMap = ArrayMap<Int, WeakReference<ActivityListener>>()

    private var startedCount = 0
    /**
     * Stays as set by the most recent onActivityStopped; onActivityStarted reads it but never
     * resets it.
     */
    private var changingConfigurations: Boolean = false
    var isInForeground: Boolean = false
        private set

    /**
     * Re-adding the same listener just overwrites its own entry.
     */
    fun addListener(listener: ActivityListener) {
        listenerMap[listener.hashCode()] = WeakReference(listener)
    }

    /**
     * Removes whatever entry shares this hash code, even if it belongs to a different listener
     * object.
     */
    fun removeListener(listener: ActivityListener) {
        listenerMap.remove(listener.hashCode())
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Iterate over a copy, since cleared references are removed from the map inside the loop
        for (ref in listenerMap.toMap().entries) {
            val listener = ref.value.get()
            if (listener == null) {
                removeListenerByKey(ref.key)
                continue
            }
            // Only live listeners get here; each one that reports it isn't tied to the resumed
            // activity is told it is inactive.
            if (!listener.isActiveFor(activity)) {
                listener.onInactive()
            }
        }
    }

    private fun removeListenerByKey(key: Int) {
        listenerMap.remove(key)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++

        if (startedCount == 1) {
            // After a rotation the previous stop set the flag to true, so the count going 0→1
            // leaves isInForeground untouched (it was never cleared).
            if (!changingConfigurations) {
                // App is going foreground
                isInForeground = true
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {
        // Read before decrementing so the zero check below knows whether this stop is a
        // configuration change. Example: rotating the only activity gives a count of 1→0 with the
        // flag true, so the app stays foreground.
        changingConfigurations = activity.isChangingConfigurations

        startedCount--

        if (startedCount == 0) {
            if (!changingConfigurations) {
                // App is in background
                isInForeground = false
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

}
