// Stand-in for firebase-analytics-ktx (com.google.firebase.analytics.ktx, not served): the
// Firebase.analytics entry point, the instance for the application context.
package com.google.firebase.analytics.ktx

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(
        try {
            FirebaseApp.getInstance().applicationContext
        } catch (notInitialized: IllegalStateException) {
            // Falls back to the current application when no FirebaseApp exists, where the real
            // extension throws instead.
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        }
    )
