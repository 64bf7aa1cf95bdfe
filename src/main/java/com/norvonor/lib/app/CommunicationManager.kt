/*
 * A name-keyed store for passing values between parts of an app, with expiry counted in minutes.
 * Writes place a timestamped Data in dataMap and pass the params to resolve on any
 * ResolvableLiveData for that name that is still reachable. getLiveData reuses or creates that
 * weakly held LiveData and seeds it from findData. Expired entries move to weakDataMap, where they
 * stay readable only until garbage collected.
 */
package com.norvonor.lib.app

import androidx.collection.ArrayMap
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class CommunicationManager {
    companion object {
    }

    /**
     * Equality ignores the timestamp, so entries with the same name, params and expiry compare
     * equal whenever they were stored.
     */
    private class Data(val name: String, val params: Any, expiry: Long, private val timestamp: Long) {
        private val expiredTime = TimeUnit.MINUTES.toMillis(expiry)

        /**
         * For example, an expiry of 1 gives 60000 ms, so an entry stored at t expires once now
         * minus t exceeds 60000.
         */
        val isExpired get() = System.currentTimeMillis() - timestamp > expiredTime

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Data

            if (name != other.name) return false
            if (params != other.params) return false
            return expiredTime == other.expiredTime
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + params.hashCode()
            result = 31 * result + expiredTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(name='$name', params=$params, expiredTime=$expiredTime, isExpired=$isExpired)"
        }
    }

    private val dataMap by lazy { ArrayMap<String, Data>() }
    private val weakDataMap by lazy { ArrayMap<String, WeakReference<Data>>() }
    private val weakLiveDataMap by lazy { ArrayMap<String, WeakReference<ResolvableLiveData<Any>>>() }

    private var defaultExpiry: Long = 1

    private fun evictExpired() {
        dataMap.filter {
            it.value.isExpired
        }.forEach {
            dataMap.remove(it.key)
            weakDataMap[it.key] = WeakReference(it.value)
        }
    }

    /**
     * An expired entry is still returned on this call, and is demoted to a weak reference.
     */
    private fun findData(name: String): Data? {
        return dataMap.get(name)?.let {
            if (it.isExpired) {
                dataMap.remove(name)
                weakDataMap[it.name] = WeakReference(it)
            }
            it
        } ?: weakDataMap[name]?.get()
    }

    fun putData(name: String, params: Any) {
        putDataWithExpiry(name, params, defaultExpiry)
    }

    fun putDataWithExpiry(name: String, params: Any, expiry: Long) {
        // This drops any demoted copy, so the name has a single live entry.
        weakDataMap.remove(name)
        dataMap[name] = Data(name, params, expiry, System.currentTimeMillis())

        weakLiveDataMap[name]?.get()?.let {
            it.resolve(params)
        }

        // Evict expired data every 30 puts
        if (dataMap.size % 30 == 0) {
            // The check uses the map size, so replacing an existing name never triggers it; it
            // fires at sizes 30, 60 and so on.
            evictExpired()
        }
    }

    fun getLiveData(name: String): ResolvableLiveData<Any> {
        // Because only a weak reference is kept, a new LiveData is created once all callers drop
        // the previous one.
        val liveData = weakLiveDataMap[name]?.get() ?: ResolvableLiveData<Any>().also {
            weakLiveDataMap[name] = WeakReference(it)

            // seed the liveData with the stored params, or null when nothing is stored
            it.resolve(findData(name)?.params)
        }
        return liveData
    }
}
