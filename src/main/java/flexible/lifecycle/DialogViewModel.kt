/*
 * Holds dialog layers waiting to be shown in a SortedList ordered by descending id, and publishes
 * one at a time through layerData. addBuilder and restoreBuilders publish the head right away when
 * nothing is shown, and clearLayers publishes the next head or null. Keyed LiveData and
 * ResolvableLiveData subscriptions are kept in a map and are started only while a view is
 * registered. registerView and unregisterView set isStarted at once, but the start or stop of
 * subscriptions is posted to the main thread. Every entry point except the two live-data getters
 * is synchronized and does nothing once onCleared has run.
 */
package flexible.lifecycle

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import layer.LayerInfo
import com.norvonor.lib.app.ResolvableLiveData
import app.dialog.layer.LayerDialogBuilder
import app.dialog.layer.LayerDialogFragment
import java.lang.ref.WeakReference

class DialogViewModel : ViewModel(), LayerDialogFragment.LayerViewModel {

    private var isStarted = false
    private var isDestroyed = false
    private var startedOwner: WeakReference<LifecycleOwner>? = null

    /**
     * A field of the ViewModel, so the pool outlives any single view that uses it.
     */
    val recycledViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    private val builderLiveData by lazy { MutableLiveData<LayerInfo?>() }
    private val enabledLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Lazy so the list is built after builderDiffCallback, declared below, is set; an eager
     * initializer would run first and pass null.
     */
    private val builders by lazy { SortedList(LayerDialogBuilder::class.java, builderDiffCallback) }
    private val builderDiffCallback = BuilderDiffCallback()

    private val enabledMap by lazy { ArrayMap<String, Boolean>() }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val observers by lazy { ArrayMap<String, Subscription>() }
    private val tags by lazy { HashSet<String>() }

    /**
     * Runs from a main-thread post, so it reads isStarted as it is when the post runs, not when it
     * was queued: a registerView followed quickly by unregisterView leads both posts to stop all
     * subscriptions.
     */
    private fun dispatchObservers(owner: LifecycleOwner) {
        if (isDestroyed) {
            return
        }

        if (isStarted) {
            // Only the owner from the latest registerView starts observers, moving any still held
            // by an earlier owner.
            if (startedOwner?.get() !== owner) {
                return
            }
            // Stop before start because start ignores a subscription that is already registered,
            // and without the stop, one held by an earlier owner would stay bound to it.
            observers.forEach {
                it.value.stop()
                it.value.start(owner)
            }
        } else {
            observers.forEach {
                it.value.stop()
            }
        }
    }

    /**
     * Stops and drops every subscription so none keeps observing after the model is gone; the
     * isDestroyed flag then makes the other entry points return early.
     */
    @Synchronized
    override fun onCleared() {
        isDestroyed = true
        observers.forEach { it.value.stop() }
        observers.clear()
        layerData.setValue(null)
        builders.clear()
        tags.clear()
    }

    @Synchronized
    override fun restoreBuilders(builders: Collection<LayerDialogBuilder<*>>) {
        if (isDestroyed) {
            return
        }
        this.builders.addAll(builders)
        if (LayerDialogFragment.isDebug) {
            Log.i("DIALOG", "[addBuilders] builders = $builders")
        }
        // Nothing is shown yet, so the highest-id builder is published immediately.
        // LiveData.setValue must be called on the main thread, which makes that a precondition of
        // this method.
        if (layerData.value == null) {
            clearLayers()
        }
    }

    @Synchronized
    override fun setFlag(key: String, value: Boolean) {
        // The stored value is the logical OR of every flag ever set. For example, with a=false and
        // b=true it is true; a later setFlag("b", false) makes it false.
        enabledMap[key] = value

        for (entry in enabledMap) {
            if (entry.value) {
                if (LayerDialogFragment.isDebug) {
                    Log.i("DIALOG", "[setIsEnabled] key = $key, value = $value, result = true")
                }
                isEnabled().setValue(true)
                return
            }
        }

        if (LayerDialogFragment.isDebug) {
            Log.i("DIALOG", "[setIsEnabled] key = $key, value = $value, result = false")
        }
        isEnabled().setValue(false)
    }

    @Synchronized
    override fun attachLayer(
        fragment: Fragment,
        fm: FragmentManager,
        create: () -> FragmentManager.FragmentLifecycleCallbacks
    ) {
        if (isDestroyed) {
            return
        }

        // The key joins the two hash codes so lifecycle callbacks are registered only once per
        // fragment and manager pair; repeat calls do not invoke create.
        val s = "${fragment.hashCode()}_${fm.hashCode()}"
        if (!tags.contains(s)) {
            tags.add(s)
            fm.registerFragmentLifecycleCallbacks(create.invoke(), false)
        }
    }

    @Synchronized
    override fun addBuilder(builder: LayerDialogBuilder<*>) {
        if (isDestroyed) {
            return
        }
        builders.add(builder)
        if (LayerDialogFragment.isDebug) {
            Log.i("DIALOG", "[addBuilder] builder = $builder")
        }
        if (layerData.value == null) {
            clearLayers()
        }
    }

    @Synchronized
    override fun setLayerId(id: Int) {
        if (isDestroyed) {
            return
        }

        // Scans in sorted order, highest id first, and removes only the first builder whose
        // layerId matches. The debug log below runs only when no builder matched, because a match
        // returns before reaching it.
        var size = builders.size() - 1

        if (size >= 0) {
            var i = 0
            while (true) {
                val b = builders.get(i)

                if (b.layerId == id) {
                    builders.remove(b)
                    return
                }

                if (i == size) {
                    break
                }

                i++
            }
        }

        if (LayerDialogFragment.isDebug) {
            Log.i("DIALOG", "[removeBuilder] id = $id")
        }
    }

    @Synchronized
    override fun clearLayers() {
        if (isDestroyed) {
            return
        }
        if (LayerDialogFragment.isDebug) {
            Log.i("DIALOG", "[applyBuilder]")
        }

        // Taking index 0 takes the highest id. For example, with ids 7 and 3 queued, this call
        // publishes 7 and leaves 3 for the next call. An empty queue clears a shown layer; if
        // layerData is already null, nothing is set, so observers get no second null.
        if (builders.size() > 0) {
            layerData.setValue(builders.removeItemAt(0))
        } else if (layerData.value != null) {
            layerData.setValue(null)
        }
    }

    @Synchronized
    override fun unregisterView(owner: LifecycleOwner) {
        if (isDestroyed) {
            return
        }
        isStarted = false

        mainHandler.post {
            dispatchObservers(owner)
        }
    }

    @Synchronized
    override fun registerView(owner: LifecycleOwner) {
        if (isDestroyed) {
            return
        }
        isStarted = true
        // Held weakly so the model does not keep a destroyed owner alive; dispatchObservers
        // compares against it to ignore posts from an older owner.
        startedOwner = WeakReference(owner)

        mainHandler.post {
            dispatchObservers(owner)
        }
    }

    @Synchronized
    override fun <T> observe(key: String, data: LiveData<T>, observer: Observer<T>, owner: LifecycleOwner) {
        if (isDestroyed) {
            return
        }
        val subscription = LiveDataSubscription(data, observer)
        observers[key]?.stop()
        observers[key] = subscription
        if (isStarted) {
            subscription.start(owner)
        }
    }

    @Synchronized
    fun <T> observeResolvable(
        key: String,
        data: ResolvableLiveData<T>,
        observer: ResolvableObserver<in T>,
        owner: LifecycleOwner
    ) {
        if (isDestroyed) {
            return
        }
        val subscription = ResolvableSubscription(data, observer)
        observers[key]?.stop()
        observers[key] = subscription
        if (isStarted) {
            subscription.start(owner)
        }
    }

    override val layerData: MutableLiveData<LayerInfo?>
        get() = builderLiveData

    override fun isEnabled(): MutableLiveData<Boolean> {
        return enabledLiveData
    }

    private interface Subscription {
        fun start(owner: LifecycleOwner)

        fun stop()
    }

    private class LiveDataSubscription<T>(
        private val liveData: LiveData<T>,
        private val observer: Observer<T>
    ): Subscription {

        /**
         * Non-null exactly while attached, which makes start idempotent and lets stop remove the
         * same observer instance.
         */
        private var registeredObserver: Observer<T>? = null
        private var lastValue: WeakReference<T>? = null

        // Skips a value that is the very same object as the last delivered one.
        private fun deliverValue(value: T) {
            // Equality is by identity. Because lastValue is weak, once a delivered value is
            // collected, get() returns null and the next non-null value is delivered even if it is
            // equal.
            if (lastValue == null || lastValue?.get() !== value) {
                lastValue = WeakReference(value)
                observer.onChanged(value)
            }
        }

        override fun start(owner: LifecycleOwner) {
            if (registeredObserver != null) {
                return
            }
            val observer = Observer<T> {
                deliverValue(it)
            }
            liveData.observe(owner, observer)
            registeredObserver = observer
        }

        override fun stop() {
            registeredObserver?.let { liveData.removeObserver(it) }
            registeredObserver = null
        }
    }

    private class ResolvableSubscription<T>(
        private val resolvableData: ResolvableLiveData<T>,
        private val observer: ResolvableObserver<in T>
    ): Subscription {

        private var registeredObserver: ResolvableObserver<in T>? = null

        override fun start(owner: LifecycleOwner) {
            if (registeredObserver != null) {
                return
            }
            // A fresh wrapper is registered so stop removes exactly this instance. It passes the
            // wrapped observer's priority and its onChanged result straight through.
            val o = object : ResolvableObserver<T> {
                override fun getPriority(): Int {
                    return observer.getPriority()
                }

                override fun onChanged(t: T?): Boolean {
                    return observer.onChanged(t)
                }

            }
            resolvableData.observe(owner, o)
            registeredObserver = o
        }

        override fun stop() {
            registeredObserver?.let { resolvableData.removeObserver(it) }
            registeredObserver = null
        }
    }

    class BuilderDiffCallback : SortedList.Callback<LayerDialogBuilder<*>>() {

        override fun areContentsTheSame(oldItem: LayerDialogBuilder<*>?, newItem: LayerDialogBuilder<*>?): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: LayerDialogBuilder<*>?, newItem: LayerDialogBuilder<*>?): Boolean {
            // Items are the same only when they are the same instance. Content sameness uses
            // equals.
            return oldItem === newItem
        }

        // Builders with a higher id come first.
        override fun compare(item1: LayerDialogBuilder<*>?, item2: LayerDialogBuilder<*>?): Int {
            return (item2?.id ?: Int.MIN_VALUE) -
                    (item1?.id ?: Int.MIN_VALUE)
        }

        /**
         * The list drives no adapter, so the change notifications are ignored.
         */
        override fun onMoved(position: Int, count: Int) {
        }

        override fun onRemoved(fromPosition: Int, toPosition: Int) {
        }

        override fun onInserted(position: Int, count: Int) {
        }

        override fun onChanged(position: Int, count: Int) {
        }

    }
}
