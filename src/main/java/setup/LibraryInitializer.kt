/*
 * Run once the application exists, it starts FirebaseApp only when no app is registered yet and
 * then obtains WorkManager.
 */
package setup

import android.app.Application
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp

/**
 * Starts the libraries that need the application before first use. FirebaseApp is started here
 * from the google-services values in resources (a merged manifest would start it from
 * FirebaseInitProvider); Installations, Messaging and the instance id read it. WorkManager starts
 * here from the application's configuration, as HomeViewModel reaches it without a context.
 */
object LibraryInitializer {

    fun init(application: Application) {
        // The emptiness check keeps a repeated call from initializing the default app twice, which
        // FirebaseApp rejects with an exception.
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application)
        }
        // The returned instance is not used; the call is made only for its effect of getting
        // WorkManager for this application.
        WorkManager.getInstance(application)
    }
}
