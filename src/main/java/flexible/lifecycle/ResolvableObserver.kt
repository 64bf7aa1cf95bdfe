package flexible.lifecycle

/**
 * Observer can handle live data event.
 */
interface ResolvableObserver<T> {
    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    fun onChanged(t: T?): Boolean

    /**
     * Wrapping observers pass this value through unchanged, so it must stay stable for as long as
     * the observer is registered.
     */
    fun getPriority(): Int
}
