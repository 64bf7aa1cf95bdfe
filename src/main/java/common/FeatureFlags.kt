/*
 * Holds one process-wide flag; @Volatile makes each write visible to other threads as soon as it
 * happens.
 */
package common

/**
 * Process-wide flags about the current session, such as whether the user signed in through
 * Facebook.
 */
object FeatureFlags {

    @Volatile
    private var facebookLoggedIn = false

    @JvmStatic
    fun setFacebookLoggedIn(loggedIn: Boolean) {
        facebookLoggedIn = loggedIn
    }
}
