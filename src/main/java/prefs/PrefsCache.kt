/*
 * Wraps one private SharedPreferences file with typed getters and setters, Gson conversion helpers
 * and Observables that emit a key's value on subscription and again whenever that key changes.
 * Each subscription records its emitter in the shared pending list, and every access to that list
 * synchronizes on the list itself. The change listener is registered in init only when
 * listenForChanges is true; it scans pending for the changed key and pushes a freshly read value
 * to each live emitter. Values travel as Optional, so a missing key arrives as absent.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import com.google.common.base.Optional

/**
 * Wrapper for SharedPreferences
 * Consumers can keep track of preferences by convert the
 * Observable returned by [observe] to something like LiveData which
 * is most useful
 *
 * [listenForChanges] if you dont care if that value is changed,
 * pass in false
 */
open class PrefsCache(context: Context, name: String, private val listenForChanges: Boolean = true) {

    enum class ValueType {
        String, Long, Boolean
    }

    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val listener = PreferenceListener()
    private val pending: ArrayList<DataEmitter> by lazy {
        arrayListOf<DataEmitter>()
    }

    private fun addPending(key: String, type: ValueType, emitter: ObservableEmitter<Optional<Any?>>) {
        synchronized(pending) {
            pending.add(DataEmitter(key, type, emitter))
        }
    }

    /**
     * If a pending preference has the same key as an incoming preference but a different ValueType
     * cause an exception. Disposed emitters are dropped from the pending list.
     */
    private fun checkPending(key: String, type: ValueType, elements: Array<StackTraceElement>) {
        synchronized(pending) {
            // Disposed entries are gathered first and removed after the loop, because removing
            // from the list while forEach iterates it would throw ConcurrentModificationException.
            var toRemove: ArrayList<DataEmitter>? = null

            pending.forEach { item ->

                if (item.emitter.isDisposed()) {
                    if (toRemove == null) {
                        toRemove = arrayListOf()
                    }
                    toRemove?.add(item)
                } else {
                    if (item.key == key && item.type != type) {
                        // Example: a live subscription to observe("a", Long) followed by
                        // observe("a", String) fails here, reporting the frames captured when the
                        // second observe was called.
                        throw RuntimeException().apply {
                            stackTrace = elements
                        }
                    }
                }

            }

            toRemove?.forEach {
                pending.remove(it)
            }

        }
    }

    private fun removePending(emitter: DataEmitter) {
        synchronized(pending) {
            pending.remove(emitter)
        }
    }

    protected fun <T> fromJson(value: String, clazz: Class<T>): T? {
        return try {
            // Any parse failure, such as malformed JSON, yields null instead of propagating.
            gson.fromJson(value, clazz)
        } catch (e: Exception) {
            null
        }
    }

    protected fun <T> toJsonString(value: T): String {
        return gson.toJson(value)
    }

    protected fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    protected fun putLong(key: String, value: Long?) {
        // Passing null deletes the key, so getPreference then reports it as missing (null) rather
        // than a stored zero or false.
        if (value != null) {
            prefs.edit().putLong(key, value).apply()
        } else {
            prefs.edit().remove(key).apply()
        }
    }

    protected fun putBoolean(key: String, value: Boolean?) {
        if (value != null) {
            prefs.edit().putBoolean(key, value).apply()
        } else {
            prefs.edit().remove(key).apply()
        }
    }

    protected fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    protected fun getPreference(key: String, type: ValueType, default: Any? = null) : Any? {
        return when(type) {
            ValueType.String -> {
                // A default of any other type is ignored and null is used.
                val mDefault = default as? java.lang.String
                prefs.getString(key, mDefault?.toString())
            }
            ValueType.Long -> {
                // The contains check makes a missing key return null instead of a primitive
                // fallback.
                if (prefs.contains(key)) {
                    val mDefault = default as? Long ?: 0L
                    prefs.getLong(key, mDefault)
                } else {
                    null
                }
            }
            ValueType.Boolean -> {
                if (prefs.contains(key)) {
                    val mDefault = default as? Boolean ?: false
                    prefs.getBoolean(key, mDefault)
                } else {
                    null
                }
            }
        }
    }

    protected val gson: Gson by lazy { Gson() }

    protected fun observe(key: String, type: ValueType): Observable<Optional<Any?>> {
        // Captured when observe is called rather than at subscription, so a type clash found
        // later, possibly on another thread, points at the caller.
        val stackTrace = Thread.currentThread().stackTrace
        return Observable.create { emitter ->

            checkPending(key,type,stackTrace)

            // No default is passed, so a missing key of any type gives null and the first emission
            // is absent.
            val preference = getPreference(key, type)
            if (!emitter.isDisposed()) {
                emitter.onNext(Optional.fromNullable(preference))
                // The emitter is registered only after its first value, and only while still
                // subscribed, so later changes reach it through the listener.
                addPending(key,type,emitter)
            }

        }
    }

    init {
        if (listenForChanges) {
            prefs.registerOnSharedPreferenceChangeListener(listener)
        }
    }

    private data class DataEmitter(val key: String, val type: ValueType, val emitter: ObservableEmitter<Optional<Any?>>)

    /**
     * Inner class so it can read the enclosing pending list and getPreference.
     */
    private inner class PreferenceListener: SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, keyChanged: String?) {

            /**
             * The value type of the pending emitters
             * associated with the keyChanged
             */
            var type: ValueType = ValueType.String

            val associated = arrayListOf<DataEmitter>()

            // This loop reads the pending list while holding its lock.
            synchronized(pending) {
            pending.forEach { item ->
                val isSame = item.key == keyChanged
                if (isSame) {
                    type = item.type
                }
                if (isSame) {
                    associated.add(item)
                }
            }
            }

            // The value is read once with the last matching entry's type and sent to every match;
            // disposed emitters are pruned here through removePending, which takes the lock again,
            // instead of inside the scan.
            if (associated.isNotEmpty() && keyChanged != null) {
                val preference = getPreference(keyChanged, type)
                associated.forEach { emit ->
                    if (emit.emitter.isDisposed()) {
                        removePending(emit)
                    } else {
                        emit.emitter.onNext(Optional.fromNullable(preference))
                    }
                }
            }
        }
    }

}
