package adapter

/**
 * A notice that travels down an error channel (such as ErrorLiveData) but carries data instead of
 * a failure. The observing screen reads payload() and acts on it instead of showing an error.
 */
open class DataItem(val items: List<Payload>) : Throwable() {

    /** Marker for the data a DataItem carries. */
    interface Payload

    /** The carried data; by default the first item, or null when there are none. */
    open fun payload(): Payload? = items.firstOrNull()
}
