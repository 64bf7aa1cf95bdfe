/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens. When created, it runs the
 * application's dependency injection, but only if the application context is a
 * BrivinixApplication. Each incoming message is dropped if notifications are switched off in the
 * "LocalDataSource" preferences; otherwise it is handed to WorkManager as a NormalNotification
 * work request. A new token is saved both in TokenStore and under "PREFS_FCM_TOKEN" in the same
 * preferences.
 */
package com.sylatra.presentation.scope.service.firebase.messaging

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.sylatra.presentation.BrivinixApplication
import com.sylatra.ui.app.worker.instance.NormalNotification
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import push.TokenStore
import androidx.work.WorkManager

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    private val tag: String = FirebaseMessagingService::class.java.simpleName

    private val prefs: SharedPreferences by lazy { application.getSharedPreferences("LocalDataSource", 0) }

    /**
     * Defaults to true, so messages are shown until the preference is stored as false.
     */
    private val isNotificationEnabled: Boolean
        get() = prefs.getBoolean("PREFS_NOTIFICATION_ENABLE", true)

    override fun onCreate() {
        super.onCreate()
        val context: Context = applicationContext ?: return
        if (context is BrivinixApplication) {
            context.injectDependencies()
            AndroidInjection.inject(this)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (!isNotificationEnabled) {
            return
        }

        remoteMessage.getNotification()?.let {
            Log.d(tag, "Notification is Enable: ${it.getBody()}")
        }

        WorkManager.getInstance(this).enqueue(NormalNotification.buildWorkRequest(remoteMessage))
    }

    override fun onNewToken(token: String) {
        TokenStore.save(token)
        prefs.edit().putString("PREFS_FCM_TOKEN", token).apply()
    }
}
