/*
 * A process-wide single slot for a token: save replaces it, and readers get the latest token, or
 * null before any save.
 */
package push

/**
 * Keeps the latest Firebase messaging token handed over by the messaging service for the rest of
 * the process.
 */
object TokenStore {

    /**
     * Volatile, so a token saved on one thread is seen by readers on other threads.
     */
    @Volatile
    var token: String? = null
        private set

    @JvmStatic
    fun save(token: String) {
        this.token = token
    }
}
