package disposables

import androidx.collection.ArrayMap

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/**
 * Object oriented way of maintaining objects by keeping only one instance per key.
 * If a new object is added under a key that is already in use, the previous object will be disposed.
 *
 * This container should dispose any object placed inside. Users should dispose the entire container
 * when it is no longer needed.
 */
class DisposableMap : Disposable, DisposableContainer {

    private var disposed: Boolean = false

    /**
     * Keys may be null: put accepts any key, and add passes null when the disposable is null.
     */
    private val map: ArrayMap<String?, Disposable> by lazy {  ArrayMap<String?, Disposable>()  }

    /**
     * Removes the [disposable] and disposes of it, if it isn't disposed already
     */
    @Synchronized override fun remove(disposable: Disposable?): Boolean {

        if (disposed) {
            return false
        }

        // Returning right after map.remove leaves the iteration, so the map is never modified
        // while iteration continues.
        map.forEach { (key, value) ->
            if (value === disposable && !value.isDisposed()) {
                value.dispose()
                map.remove(key)
                return true
            }
        }
        return false
    }

    /**
     * Whether this container has been disposed
     */
    @Synchronized override fun isDisposed(): Boolean {
        return disposed
    }

    /**
     * 1. Adds the [disposable] object. If an object is already associated with the same reference token,
     * the older object must be disposed of.  The referene token is the hash code of the disposable
     * 2. If the same disposable is added twice an exception is not thrown.
     * 3. Will be disposed if the map itself is disposed of
     */
    @Synchronized override fun add(disposable: Disposable?): Boolean {
        // The key is the hash code as a string, so two distinct disposables with equal hash codes
        // replace each other and the older one is disposed.
        return put(disposable?.hashCode()?.toString(), disposable)
    }

    /**
     * Removes the object and doesnt dispose of it
     */
    @Synchronized override fun delete(disposable: Disposable?): Boolean {
        if (disposed) {
            return false
        }
        map.forEach { (key, value) ->
            if (value === disposable) {
                map.remove(key)
                return true
            }
        }
        return false
    }

    /**
     * Disposes of all objects placed in here
     */
    @Synchronized override fun dispose() {
        // The flag is set first so put disposes anything added after this call instead of storing
        // it.
        disposed = true
        map.forEach { (_ , v) ->
            if (!v.isDisposed()) {
                v.dispose()
            }
        }
        map.clear()
    }

    /**
     * Adds an object based off it being a disposable and a key
     * and disposes the object if the container is disposed itself
     */
    @Synchronized fun put(key: String?, value: Disposable?) : Boolean {
        if (value != null && !value.isDisposed()) {
            if (!disposed) {
                // The old occupant of the key is disposed even if it is the same object being put
                // again.
                map[key]?.dispose()
                map[key] = value
                return true
            } else {
                value.dispose()
            }
        }
        return false
    }

    /**
     * Returns true if the current container has nothing in that slot
     * and can safely add an element with [key] as its key
     */
    @Synchronized fun isSlotFree(key: String?) : Boolean {
        // A disposed container reports every slot as free, although put will then dispose the
        // value instead of storing it.
        if (disposed) {
            return true
        }
        val item = map[key]
        if (item != null && !item.isDisposed()) {
            return false
        } else {
            // Object is disposed of or null
            return true
        }
    }

}
