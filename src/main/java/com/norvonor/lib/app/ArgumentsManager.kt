/*
 * A process-wide singleton routes result triples of request code, result code and data to
 * per-screen stores. forFragment and forActivity fetch a ViewModel-scoped store through
 * ViewModelProviders, point it at the current fragment or activity, and add it to the shared list.
 * Callers then register request codes and observe. dispatchResult posts to each listed store whose
 * codes contain the request code, and a store leaves the list when its ViewModel is cleared. A
 * code must be added before the dispatch, or that result is not delivered to the store.
 */
package com.norvonor.lib.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import java.lang.ref.WeakReference

object ArgumentsManager {
    /**
     * Entries are added only by forFragment and forActivity, and removed only in onCleared.
     */
    private val argumentStores by lazy { arrayListOf<ArgumentsStore> () }

    data class Arguments(val requestCode: Int, val resultCode: Int, val data: Any?)

    /**
     * The LiveData and the code list are exposed so that dispatchResult can match stores and post
     * to them.
     */
    interface ArgumentsStore : ArgumentsController {
        val result: MutableLiveData<Arguments>
        val requestCodes: MutableList<Int>
    }

    private class FragmentArgumentsStore(
        manager: ArgumentsManager,
        fragment: Fragment,
    ) : ViewModel(), ArgumentsStore {
        override val result = MutableLiveData<Arguments>()
        override val requestCodes = arrayListOf<Int>()
        private val managerRef = WeakReference(manager)
        /**
         * This is a var because bind repoints it when a recreated fragment receives the same
         * retained ViewModel.
         */
        private var fragmentRef = WeakReference(fragment)

        fun bind(fragment: Fragment) {
            fragmentRef = WeakReference(fragment)
        }

        /**
         * A null list is ignored and duplicates are skipped, so existing [1, 2] plus [2, 3] gives
         * [1, 2, 3].
         */
        override fun addRequestCodes(requestCodes: List<Int>?) {
            requestCodes?.forEach {
                if (!this.requestCodes.contains(it)) {
                    this.requestCodes.add(it)
                }
            }
        }

        override fun observe(observer: Observer<Arguments>) {
            // If the fragment has already been collected, the observer is silently not registered.
            val fragment = fragmentRef.get() ?: return
            result.observe(fragment, observer)
        }

        override fun clearResult() {
            // Observers receive null asynchronously on the main thread, so they must handle a null
            // result.
            result.postValue(null)
        }

        /**
         * Leaving the shared list stops dispatchResult from posting to a store whose owner is
         * gone.
         */
        override fun onCleared() {
            managerRef.get()?.let {
                it.argumentStores.remove(this)
            }
            fragmentRef.get()?.let {
                result.removeObservers(it)
            }
            super.onCleared()
        }
    }

    /**
     * This mirrors FragmentArgumentsStore, using the activity as the lifecycle owner.
     */
    private class ActivityArgumentsStore(
        manager: ArgumentsManager,
        activity: FragmentActivity,
    ) : ViewModel(), ArgumentsStore {
        override val result = MutableLiveData<Arguments>()
        override val requestCodes = arrayListOf<Int>()
        private val managerRef = WeakReference(manager)
        private var activityRef = WeakReference(activity)

        fun bind(activity: FragmentActivity) {
            activityRef = WeakReference(activity)
        }

        override fun addRequestCodes(requestCodes: List<Int>?) {
            requestCodes?.forEach {
                if (!this.requestCodes.contains(it)) {
                    this.requestCodes.add(it)
                }
            }
        }

        override fun observe(observer: Observer<Arguments>) {
            val activity = activityRef.get() ?: return
            result.observe(activity, observer)
        }

        override fun clearResult() {
            result.postValue(null)
        }

        override fun onCleared() {
            managerRef.get()?.let {
                it.argumentStores.remove(this)
            }
            activityRef.get()?.let {
                result.removeObservers(it)
            }
            super.onCleared()
        }
    }

    /**
     * The factory runs only when the fragment has no store yet; otherwise the existing store is
     * returned, which is why bind is called afterwards.
     */
    fun forFragment(fragment: Fragment): ArgumentsController {
        @Suppress("UNCHECKED_CAST")
        val store = ViewModelProviders.of(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return FragmentArgumentsStore(this@ArgumentsManager, fragment) as T
            }
        }).get(FragmentArgumentsStore::class.java)
        store.bind(fragment)
        // Later calls return the same store, and without this check it would be listed and posted
        // to twice.
        if (!argumentStores.contains(store)) argumentStores.add(store)
        return store
    }

    fun forActivity(activity: FragmentActivity): ArgumentsController {
        @Suppress("UNCHECKED_CAST")
        val store = ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ActivityArgumentsStore(this@ArgumentsManager, activity) as T
            }
        }).get(ActivityArgumentsStore::class.java)
        store.bind(activity)
        if (!argumentStores.contains(store)) argumentStores.add(store)
        return store
    }

    /**
     * For example, a store holding codes [1, 2] receives dispatchResult(2, ...), while a store
     * holding [3] does not; with postValue, rapid posts may deliver only the last value.
     */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Any?) {
        val args = Arguments(requestCode, resultCode, data)
        argumentStores.forEach { store ->
            if (store.requestCodes.contains(requestCode)) {
                store.result.postValue(args)
            }
        }
    }
}
