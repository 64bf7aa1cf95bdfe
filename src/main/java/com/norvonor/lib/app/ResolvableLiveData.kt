/*
 * Keeps the resolvable observers in a priority-sorted list of lifecycle-bound entries, beside the
 * ordinary LiveData observers. Each setValue bumps a version and marks the value pending.
 * dispatchPending then walks a copy of the list and stops at the first active entry whose handler
 * returns true. Entries dispatch again when their owner starts or resumes, and remove themselves
 * on destroy. A set made during a dispatch only flags the running loop to start over. The state
 * has no locking and relies on setValue running on the main thread, as LiveData requires.
 */
package com.norvonor.lib.app

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import flexible.lifecycle.ResolvableObserver

/**
 * A MutableLiveData whose values are also handed, one at a time, to resolvable observers.
 *
 * Every value set here is pending until an observer resolves it: the observers bound to started
 * owners are asked in order of priority (highest first, then in the order they were added), and
 * the first whose onChanged returns true resolves the value, so it is neither passed to the
 * observers after it nor replayed to observers that start later. A value that nobody resolves
 * stays pending and is offered again whenever an observer's owner starts or a new observer is
 * added. Plain LiveData observers keep the usual LiveData behaviour.
 */
open class ResolvableLiveData<T> : MutableLiveData<T>() {

    /**
     * Sorted by priority, highest first; equal priorities keep the order in which they were added
     * (see addEntry).
     */
    private val entries = ArrayList<Entry>()

    /**
     * pending means the current value still waits for a resolver; version counts every setValue,
     * so a dispatch can tell that a handler set a new value; the two dispatch flags turn nested
     * dispatches into another pass.
     */
    private var pending = false
    private var version = 0
    private var dispatching = false
    private var dispatchInvalidated = false

    override fun setValue(value: T?) {
        // super notifies the plain observers before any resolvable observer sees the value.
        super.setValue(value)
        version++
        pending = true
        // Set from inside a handler: the running loop sees the flag and the new version and
        // restarts with the new value instead of nesting.
        if (dispatching) {
            dispatchInvalidated = true
            return
        }
        dispatchPending()
    }

    /**
     * Sets a value to be resolved; from another thread it is posted to the main thread first.
     */
    fun resolve(value: T?) {
        // postValue coalesces, so when several values are posted before the main thread runs, only
        // the last one reaches setValue and is offered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }

    /**
     * Changes the current value in place, then offers it again to be resolved.
     */
    fun resolve(update: (T?) -> Unit) {
        // The same object is passed back, which counts as a new value and makes it pending again
        // even when update changed nothing.
        val current = value
        update(current)
        resolve(current)
    }

    /**
     * Drops the pending value if it is the given one, so it is offered to no further observer.
     */
    fun removeValue(value: T?) {
        // Compared with equals, so an equal but different object also clears it; a value that was
        // already resolved or replaced is left as it is.
        if (pending && this.value == value) {
            pending = false
        }
    }

    fun observe(owner: LifecycleOwner, observer: ResolvableObserver<in T>) {
        // The observer's getPriority() decides its place in the list, and the Boolean from
        // onChanged tells whether it resolved the value.
        addEntry(owner, observer, observer.getPriority()) { observer.onChanged(it) }
    }

    fun observe(owner: LifecycleOwner, observer: ResultObserver<in T>) {
        // The request code serves as the priority, so a higher code is asked first, and two result
        // observers with the same code on one owner replace each other.
        addEntry(owner, observer, observer.getRequestCode()) { observer.onChanged(it) }
    }

    fun observeResult(owner: LifecycleOwner, observer: ResolvableObserver<in T>) = observe(owner, observer)

    fun observeResult(owner: LifecycleOwner, observer: ResultObserver<in T>) = observe(owner, observer)

    fun removeObserver(observer: ResolvableObserver<in T>) = removeEntries { it.observer === observer }

    fun removeObserver(observer: ResultObserver<in T>) = removeEntries { it.observer === observer }

    /**
     * Removes the resolvable observers bound to owner; its plain observers stay.
     */
    fun removeResultObservers(owner: LifecycleOwner) = removeEntries { it.owner === owner }

    /**
     * Removing an owner's observers also drops its resolvable entries, so the owner is not held by
     * this list.
     */
    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        removeResultObservers(owner)
    }

    /**
     * An observer added again under the same owner and priority replaces the earlier one, so a
     * screen that registers on every start keeps a single observer.
     */
    private fun addEntry(owner: LifecycleOwner, observer: Any, priority: Int, handler: (T) -> Boolean) {
        // A destroyed owner sends no further ON_DESTROY, so an entry added now would never be
        // removed.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // Drops the owner's entries that have the same priority or the same observer, so adding
        // again moves an observer to its new priority, and one owner cannot hold two observers at
        // the same priority.
        removeEntries { it.owner === owner && (it.priority == priority || it.observer === observer) }
        val entry = Entry(owner, observer, priority, handler)
        // Scans back past lower priorities only, so the new entry goes after equal ones: with
        // priorities [5, 3, 3, 1], a new 3 lands at index 3, before the 1.
        var index = entries.size
        while (index > 0 && entries[index - 1].priority < priority) {
            index--
        }
        entries.add(index, entry)
        // For an owner already started, addObserver replays ON_START and ON_RESUME at once, so a
        // pending value is offered to the new observer right away.
        owner.lifecycle.addObserver(entry)
    }

    private fun removeEntries(predicate: (Entry) -> Boolean) {
        // Collects the matches into a new list first, so removal does not disturb iteration, and
        // each removed entry also stops observing its lifecycle.
        val removed = entries.filter(predicate)
        removed.forEach {
            entries.remove(it)
            it.owner.lifecycle.removeObserver(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatchPending() {
        // Reached when an owner starts during a dispatch, for example from a handler; the running
        // loop does another pass instead.
        if (dispatching) {
            dispatchInvalidated = true
            return
        }
        dispatching = true
        try {
            // Passes repeat while a reentrant set or an owner's start has marked the last pass
            // stale.
            do {
                dispatchInvalidated = false
                // Iterates over a copy because handlers may add or remove observers; the contains
                // check skips entries removed in the meantime.
                for (entry in ArrayList(entries)) {
                    // Checked at each step because removeValue, called from a handler, can clear
                    // it.
                    if (!pending) break
                    if (!entry.isActive() || !entries.contains(entry)) continue
                    val current = version
                    val handled = entry.handler(value as T)
                    // A value set by the handler itself is dispatched on the next pass.
                    if (dispatchInvalidated || current != version) break
                    // An unhandled value goes on to the next entry; after the last entry it stays
                    // pending until an owner starts or an observer is added.
                    if (handled) {
                        pending = false
                        break
                    }
                }
            } while (dispatchInvalidated)
        } finally {
            // Reset in finally, so an exception from a handler does not leave dispatching set,
            // which would turn every later dispatch into a no-op.
            dispatching = false
        }
    }

    private inner class Entry(
        val owner: LifecycleOwner,
        val observer: Any,
        val priority: Int,
        val handler: (T) -> Boolean
    ) : LifecycleEventObserver {

        /**
         * STARTED or RESUMED counts as active, as for plain LiveData observers.
         */
        fun isActive() = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_DESTROY -> removeEntries { it === this }
                // ON_RESUME also dispatches; with nothing pending the loop stops at its first
                // check.
                Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> dispatchPending()
                else -> Unit
            }
        }
    }
}
