/*
 * Runs a delayed one-shot job that tells the user about newly arrived items, either as an in-app
 * dialog or as a system notification. buildOneTimeRequest queues the job with a title and message,
 * and createWork reads them back. If the app is in the foreground, the text goes to the dependency
 * container's trigger as an OpenNotificationDialog. Otherwise, if the user's preference allows it,
 * a notification is posted. That notification uses fixed resource strings and a large icon decoded
 * through Fresco when Fresco is ready.
 */
package com.sylatra.ui.app.worker.instance

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import app.cart.DeepLinkHandler
import com.facebook.common.util.UriUtil
import com.facebook.datasource.DataSources
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.request.ImageRequest
import com.sylatra.consumer.R
import com.sylatra.ui.app.worker.BaseRxWorker
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.Single
import app.lifecycle.ActivityLifecycleTracker
import app.trigger2.OpenNotificationDialog
import app.worker.WorkerDependencies
import java.util.Locale
import java.util.concurrent.TimeUnit

class JustArriveNotification constructor(
    context: Context,
    workerParams: WorkerParameters,
    dependencies: WorkerDependencies?
) :
    BaseRxWorker(context, workerParams, dependencies) {
    /**
     * Opened lazily, so the preferences file is read only on the background path, when
     * runIfEnabled checks the flag.
     */
    private val preferences by lazy {
        applicationContext.getSharedPreferences("LocalDataSource", Context.MODE_PRIVATE)
    }

    /**
     * When the flag is off, nothing is posted. When it is on, the Fresco path is taken only if
     * Fresco is initialized, because showNotificationWithImage calls Fresco.getImagePipeline. Both
     * callables do their work only when the Single is subscribed.
     */
    private fun runIfEnabled(): Single<Result> {
        return if (!isNotificationEnabled()) {
            Single.just(Result.failure())
        } else {
            if (Fresco.hasBeenInitialized()) {
                Single.fromCallable {
                    showNotificationWithImage(this)
                    Result.failure()
                }
            } else {
                Single.fromCallable {
                    showNotificationWithoutImage(this)
                    Result.failure()
                }
            }
        }
    }

    /**
     * A missing key counts as enabled, so notifications show until the user turns them off.
     */
    private fun isNotificationEnabled() = preferences.getBoolean("PREFS_NOTIFICATION_ENABLE", true)

    companion object {
        // The TITLE and MESSAGE keys must match the ones readTitleAndMessage reads. The 5-second
        // delay and the JUST_ARRIVE_TAG tag apply to every request built here.
        fun buildOneTimeRequest(title: String, message: String): WorkRequest {
            val data = Data.Builder()
                .putString("TITLE", title)
                .putString("MESSAGE", message)
                .build()
            return OneTimeWorkRequest.Builder(JustArriveNotification::class.java)
                .setInitialDelay(5, TimeUnit.SECONDS)
                .setInputData(data)
                .addTag("JUST_ARRIVE_TAG")
                .build()
        }

        // The title and text come from string resources, not from the worker's input data. A null
        // bitmap simply leaves out the large icon.
        private fun showNotification(
            context: Context,
            bitmap: Bitmap?
        ) {
            val resources = context.resources
            val titleName = resources.getString(R.string.for_you_notify_title_popup)
            val subTitleName = resources.getString(R.string.for_you_notify_message_popup)
            val deeplink = String.format(
                Locale.US, "farmi://deeplink?type=%s&source=%s&data=%s",
                DeepLinkHandler.DeepLinkAction.just_arrive, "local", ""
            )
            // The channel id must match the one created below. Otherwise the notification is
            // posted to a channel that doesn't exist on API 26+.
            val builder = NotificationCompat.Builder(context, "BRIVINIX")
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(titleName)
                .setContentText(subTitleName)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setLargeIcon(bitmap)
                .setTicker(titleName)
                .setAutoCancel(true)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .setBigContentTitle(titleName)
                        .bigText(subTitleName)
                )
            // Tapping opens the deep link through ACTION_VIEW. Request code 0 with
            // FLAG_UPDATE_CURRENT makes every posting reuse and update the same PendingIntent.
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12+.
            val local = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            local.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    local,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationManager != null) {
                // Notification channels exist only from API 26. The channel is created once, and
                // later calls find it and skip creation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (notificationManager.getNotificationChannel("BRIVINIX") == null) {
                        notificationManager.createNotificationChannel(
                            NotificationChannel(
                                "BRIVINIX",
                                context.resources.getString(R.string.app_name),
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        )
                    }
                }
                // The fixed tag and id 0 make each new posting replace the one already shown
                // instead of stacking.
                notificationManager.notify("JUST_ARRIVE_TAG", 0, builder.build())
            }
        }

        // If either key is absent, this throws, which fails the Single in createWork, so neither a
        // dialog nor a notification appears.
        private fun readTitleAndMessage(notification: JustArriveNotification): Pair<String, String> {
            val title = notification.inputData.getString("TITLE")
            val message = notification.inputData.getString("MESSAGE")
            if (title != null && message != null) {
                return Pair(title, message)
            }
            throw NullPointerException()
        }

        private fun showNotificationWithImage(notification: JustArriveNotification) {
            val imagePipeline = Fresco.getImagePipeline()
            val imageRequest =
                ImageRequest.fromUri(UriUtil.getUriForResourceId(R.drawable.notification_icon))
            val ref = imagePipeline.fetchDecodedImage(imageRequest, null)

            try {
                // waitForFinalResult blocks until decoding ends. This is acceptable because the
                // method runs inside fromCallable on the thread that subscribes to the Single.
                val bitmap = DataSources.waitForFinalResult(ref)?.get() as? CloseableBitmap
                val mBitmap = bitmap?.underlyingBitmap
                // A failed decode or a recycled bitmap falls back to a notification without a
                // large icon instead of aborting.
                if (mBitmap == null || mBitmap.isRecycled) {
                    showNotification(notification.applicationContext, null)
                } else {
                    showNotification(notification.applicationContext, mBitmap)
                }
            } finally {
                // The data source is closed only after showNotification has used the bitmap, and
                // the finally block releases it even if posting throws.
                ref.close()
            }

        }

        private fun showNotificationWithoutImage(notification: JustArriveNotification) {
            showNotification(notification.applicationContext, null)
        }
    }

    private fun postNotificationData(title: String, message: String): Single<Result> {
        // Each link in the chain is null-checked, so with no container or no trigger nothing is
        // shown and the work still reports success. The notification preference is not consulted
        // on this path.
        getContainer()?.trigger?.get()?.resolve(
            OpenNotificationDialog(
                title = title,
                message = message,
                backInStockEnabled = true,
                context = applicationContext
            )
        )
        return Single.just(Result.success())
    }

    override fun createWork(): Single<Result> {
        // Reading the input inside fromCallable turns a missing key into an error on the Single
        // instead of a crash before subscription. The foreground check happens when the work runs,
        // not when it was queued.
        return Single.fromCallable { readTitleAndMessage(this) }.flatMap { (title, message) ->
            if (ActivityLifecycleTracker.isInForeground) {
                // display custom dialog
                postNotificationData(title, message)
            } else {
                runIfEnabled()
            }
        }
    }
}
