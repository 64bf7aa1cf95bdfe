package app.firebase

import com.google.firebase.FirebaseApp

/**
 * Provides direct access to the firebase application.
 */
internal fun FirebaseExtensions.getFirebaseApp(): FirebaseApp {
  // Returns the default app instance, so the default app must already be initialized.
  return FirebaseApp.getInstance()
}
