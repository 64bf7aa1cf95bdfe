/*
 * Tracks one removal action per key in sourceObservers, so a screen can swap the observer of a
 * source without stacking observers. It also schedules a one-time warm-up of row layouts for when
 * the thread is idle.
 */
package app.core.activity

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.dialog.layer.LayerDialogFragment
import com.norvonor.lib.app.ResolvableLiveData
import flexible.lifecycle.ResolvableObserver

/**
 * Base of the app's activities: keyed observation of the screen's resolvable sources, warm-up of
 * list item layouts, and the layer dialog class the activity presents its layers in.
 */
abstract class ParentActivity : AppCompatActivity() {

    /**
     * Maps each key to the action that detaches that key's current observer. addSourceObserver and
     * observeLiveData share this map, so a key used by one also replaces an observer added by the
     * other.
     */
    private val sourceObservers = ArrayMap<String, () -> Unit>()

    /**
     * The LayerDialogFragment class this activity shows its layers in; null when it has none.
     */
    abstract fun getPresenterClass(): Class<out LayerDialogFragment>?

    /**
     * Observes source until this activity is destroyed. One observer is kept per key: adding
     * another under the same key removes the earlier one.
     */
    fun <T> addSourceObserver(key: String, source: ResolvableLiveData<T>, observer: ResolvableObserver<in T>) {
        // Detaches the earlier observer under this key before attaching the new one, so repeated
        // calls keep exactly one observer active per key.
        sourceObservers.remove(key)?.invoke()
        source.observe(this, observer)
        sourceObservers[key] = { source.removeObserver(observer) }
    }

    /**
     * Observes liveData until this activity is destroyed, one observer per key like
     * addSourceObserver. Returns false and observes nothing when either argument is null.
     */
    fun <T> observeLiveData(key: String, liveData: LiveData<T>?, observer: Observer<T>?): Boolean {
        if (liveData == null || observer == null) return false
        sourceObservers.remove(key)?.invoke()
        liveData.observe(this, observer)
        sourceObservers[key] = { liveData.removeObserver(observer) }
        return true
    }

    /**
     * Inflates layoutRes count times once the main thread is idle and drops the views, so the
     * classes, styles and drawables of a list row are loaded before the first list needs them.
     */
    protected fun preloadViews(@LayoutRes layoutRes: Int, count: Int) {
        // Looper.myQueue is the calling thread's queue, so the warm-up runs when the thread this
        // is called on goes idle.
        Looper.myQueue().addIdleHandler {
            // The idle moment may come after the activity closes. In that case nothing is
            // inflated.
            if (!isFinishing && !isDestroyed) {
                val inflater = LayoutInflater.from(this)
                val parent = FrameLayout(this)
                repeat(count) {
                    // Inflating against a parent with attachToRoot false resolves the row's layout
                    // params without attaching or keeping the view.
                    inflater.inflate(layoutRes, parent, false)
                }
            }
            // Returning false removes the handler, so the warm-up runs only once per call.
            false
        }
    }
}
