package prefs

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * SharedPreferences read and written through Rx: a stored value is read as an Observable and
 * written by a Consumer.
 */
class RxPreferences private constructor(private val preferences: SharedPreferences) {

    /**
     * The string stored under key, or defaultValue when nothing is stored.
     */
    fun string(key: String, defaultValue: String): Preference<String> = Preference(
        { preferences.getString(key, defaultValue) ?: defaultValue },
        { value -> preferences.edit().putString(key, value).apply() }
    )

    class Preference<T : Any> internal constructor(
        private val read: () -> T,
        private val write: (T) -> Unit
    ) {
        /**
         * Emits the value stored when subscribed, then completes.
         */
        fun asObservable(): Observable<T> = Observable.fromCallable { read() }

        /**
         * Stores each value it accepts.
         */
        fun asConsumer(): Consumer<T> = Consumer { write(it) }
    }

    companion object {
        @JvmStatic
        fun create(preferences: SharedPreferences): RxPreferences = RxPreferences(preferences)
    }
}
