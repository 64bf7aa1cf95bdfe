/*
 * Sets the analytics user id from the user held by the application's start handler, or clears it
 * when there is none.
 */
package tracking

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.sylatra.presentation.BrivinixApplication

/**
 * Identifies the signed-in customer to analytics, so the events logged from here on are his.
 */
object TrackingInitializer {

    fun init(application: Application) {
        // Any missing link, whether the wrong application type, no handler or no user, yields
        // null.
        val user = (application as? BrivinixApplication)?.appStartHandler?.get()?.userInfo
        // An unauthenticated user also gives null, and setUserId(null) clears any id set earlier.
        val customerId = user?.customerId?.takeIf { user.isAuthenticated() }
        FirebaseAnalytics.getInstance(application).setUserId(customerId)
    }
}
