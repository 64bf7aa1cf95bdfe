/*
 * Runs as a WorkManager job built from a push message and decides whether to show the message in
 * the app or as a system notification. buildWorkRequest copies the message's notification title
 * and body and every data entry into the worker's input Data, and makes the job wait for a
 * connected network. When the job runs, createWork stores the push and message ids, logs receipt,
 * and hands off to chooseWork, which checks whether an activity is in the foreground. In the
 * foreground the data goes to the app's trigger as a dialog event, plus a wallet reload when the
 * payload reports a successful order. Otherwise a system notification is built, with a big picture
 * loaded through Fresco when an image url is given.
 */
package com.sylatra.ui.app.worker.instance

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import com.facebook.imagepipeline.request.ImageRequest
import com.sylatra.consumer.R
import com.sylatra.data.type.OrderStatus
import com.sylatra.presentation.activity.notification.OpenPushNoticeActivity
import com.sylatra.ui.app.worker.BaseRxWorker
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import app.worker.WorkerDependencies
import app.trigger2.OpenNotificationDialog
import app.trigger2.ReloadWalletScreen
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import app.lifecycle.ActivityLifecycleTracker
import app.model.OrderPayload
import app.model.UserInfo
import io.reactivex.Single
import com.facebook.datasource.DataSources

class NormalNotification : BaseRxWorker {
  constructor(context: Context, workerParams: WorkerParameters) : super(context, workerParams)

  constructor(context: Context, workerParams: WorkerParameters, dependencies: WorkerDependencies) : super(
    context,
    workerParams,
    dependencies
  )

  // Foreground: hand the message to the app's trigger; background: show a system notification.
  private fun chooseWork(it: Any) = if (ActivityLifecycleTracker.isInForeground) {
    CartRepository2.instance.fetchItems()
    // This runs when the Single chain reaches flatMap, so both trigger events are posted during
    // subscription.
    notifyAndFail(inputData)
  } else {
    showNotification(inputData)
  }

  /**
   * Lazily opened, so the file is only read once a preference is first needed;
   * OrderSuccessNotification reads the same file and the same enable key.
   */
  private val preferences: SharedPreferences by lazy {
    applicationContext.getSharedPreferences("LocalDataSource", Context.MODE_PRIVATE)
  }

  /**
   * Returns null both when nothing is stored and when the stored JSON cannot be parsed, so
   * createWork gets a null customer id rather than an exception.
   */
  private fun getUserInfo(): UserInfo? {
    return preferences.getString("PREFS_USER_INFO", null)?.let {
      try {
        Gson().fromJson(it, UserInfo::class.java)
      } catch (e: Exception) {
        null
      }
    }
  }

  /**
   * Defaults to true, so notifications stay on until the preference is written as false.
   */
  private fun isNotificationEnabled(): Boolean {
    return preferences.getBoolean("PREFS_NOTIFICATION_ENABLE", true)
  }

  /**
   * Posts the dialog event first and the order payload event second.
   */
  private fun notifyAndFail(inputData: Data): Single<ListenableWorker.Result> {
    postNotificationData(inputData)
    postOrderPayload(inputData)
    return Single.just(ListenableWorker.Result.failure())
  }

  /**
   * Does nothing when the container, its trigger, or the trigger's current value is null; missing
   * input keys reach the event as null fields.
   */
  private fun postNotificationData(inputData: Data) {
    getContainer()?.trigger?.get()?.let { trigger ->
      val userInfo = getUserInfo()
      trigger.resolve(
        OpenNotificationDialog(
          title = inputData.getString("title"),
          message = inputData.getString("body"),
          deepLink = inputData.getString("deeplink"),
          imageUrl = inputData.getString("brivinix_image_url"),
          notificationId = inputData.getString("pushId"),
        )
      )
    }
  }

  /**
   * A malformed payload string makes Gson throw here, which propagates out of chooseWork and
   * errors the Single.
   */
  private fun postOrderPayload(inputData: Data) {
    inputData.getString("payload")?.let {
      val payload = Gson().fromJson(it, OrderPayload::class.java)
      // Only a status string equal to the enum name "SUCCESS" triggers a wallet reload; any other
      // status is ignored.
      if (payload.orderStatus == OrderStatus.SUCCESS.name) {
        getContainer()?.trigger?.get()?.let { trigger ->
          trigger.resolve(ReloadWalletScreen(payload.orderId, payload.orderStatus))
        }
      }
    }
  }

  /**
   * Each string is trimmed; a missing title, body or id becomes an empty string, while the image
   * url stays nullable.
   */
  private fun showNotification(inputData: Data): Single<ListenableWorker.Result> {
    // Returns before any Intent or image work when the user has switched notifications off.
    if (!isNotificationEnabled()) return Single.just(ListenableWorker.Result.failure())
    // Channel id is taken from the input data, defaulting to "BRIVINIX".
    val channelName = inputData.getString("NormalNotification") ?: "BRIVINIX"
    val brivinixImageUrl = inputData.getString("brivinix_image_url")
      ?.trim()
    val deepLink = inputData.getString("deeplink")?.trim()
    val title = inputData.getString("title")?.trim()?.toString().orEmpty()
    val body = inputData.getString("body")?.trim()?.toString().orEmpty()
    val pushId = inputData.getString("pushId")?.trim()?.toString().orEmpty()
    val messageId = inputData.getString("messageId")?.trim()?.toString().orEmpty()
    val intent = Intent(applicationContext, OpenPushNoticeActivity::class.java).apply {
      // NEW_TASK with CLEAR_TASK starts the activity in a fresh task and clears whatever that task
      // held.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      putExtra("NOTIFICATION_ID", pushId)
      putExtra("MESSAGE_ID", messageId)
    }
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this intent, and its
    // extras are replaced by the latest push's ids.
    val contentIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    // A url of only spaces trims to "" and takes the text path. Both branches wrap the work in
    // fromCallable, so the download and posting happen on subscription, not when this method
    // returns.
    return if (com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized() && !brivinixImageUrl.isNullOrEmpty()) {
      Single.fromCallable {
        loadImageAndNotify(brivinixImageUrl, title, body, contentIntent, channelName)
      }
    } else {
      Single.fromCallable {
        notifyWithoutImage(title, body, contentIntent, channelName)
      }
    }
  }

  /**
   * Blocks the calling thread until Fresco delivers a final result. A null result, a non-bitmap
   * image or a recycled bitmap all fall back to the text-only style.
   */
  private fun loadImageAndNotify(
    brivinixImageUrl: String,
    title: String,
    body: String,
    contentIntent: PendingIntent,
    channelName: String,
  ): ListenableWorker.Result {
    val imagePipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
    val imageRequest = ImageRequest.fromUri(brivinixImageUrl)
    val dataSource = imagePipeline.fetchDecodedImage(imageRequest, null)
    try {
      val result = DataSources.waitForFinalResult(dataSource)
      val bitmap = (result?.get() as? com.facebook.imagepipeline.image.CloseableBitmap)?.getUnderlyingBitmap()
      if (bitmap != null && !bitmap.isRecycled) {
        buildNotification(applicationContext, title, body, contentIntent, bitmap, channelName)
      } else {
        buildNotification(applicationContext, title, body, contentIntent, null, channelName)
      }
    } catch (e: InterruptedException) {
      Thread.interrupted()
    } finally {
      // The data source is closed only after buildNotification has posted, so the bitmap stays
      // valid while it is used.
      dataSource.close()
    }
    return ListenableWorker.Result.failure()
  }

  private fun notifyWithoutImage(
    title: String,
    body: String,
    contentIntent: PendingIntent,
    channelName: String,
  ): ListenableWorker.Result {
    buildNotification(applicationContext, title, body, contentIntent, null, channelName)
    return ListenableWorker.Result.failure()
  }

  /**
   * The ids are recorded before branching, so they persist even when the notification is
   * suppressed. A missing id is written as null, which SharedPreferences treats as removing that
   * key.
   */
  override fun createWork(): Single<ListenableWorker.Result> {
    val customerId = getUserInfo()?.customerId
    val messageId = inputData.getString("messageId")?.trim()?.toString()
    val pushId = inputData.getString("pushId")?.trim()?.toString()
    preferences.edit().putString("pushId", pushId).apply()
    preferences.edit().putString("messageId", messageId).apply()
    AnalyticsEvents.instance.logBrivinixNotificationReceive(customerId, pushId)

    // An empty or missing message id becomes Unit. The value only starts the chain, because
    // chooseWork decides from the foreground state and inputData.
    return Single.just(messageId?.takeIf { it.isNotEmpty() } ?: Unit)
      .flatMap { chooseWork(it) }
  }

  companion object {
    /**
     * Defaults are written first, then the notification's title and body, then the data entries.
     * For example, a data entry title=X wins over both the default and the notification title.
     */
    fun buildWorkRequest(remoteMessage: RemoteMessage): WorkRequest {
      val inputData = Data.Builder().apply {
        putString("title", "Brivinix")
        putString("body", "Message")
        remoteMessage.notification?.getTitle()?.let { putString("title", it) }
        remoteMessage.notification?.getBody()?.let { putString("body", it) }
        remoteMessage.data.forEach { (key, value) ->
          putString(key, value)
        }
      }.build()
      val constraint = androidx.work.Constraints.Builder()
        .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
        .build()
      return OneTimeWorkRequest.Builder(NormalNotification::class.java)
        .setInputData(inputData)
        .setConstraints(constraint)
        .addTag("NormalNotification")
        .build()
    }

    /**
     * On API 26 and above a channel must exist before posting, so it is created once with high
     * importance and the app name as its label. The fixed tag "Image" with id 0 makes each new
     * notice replace the previous one from this worker.
     */
    private fun notifyOnChannel(context: Context, notification: Notification, channelName: String) {
      (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          if (it.getNotificationChannel(channelName) == null) {
            it.createNotificationChannel(
              NotificationChannel(channelName, context.resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH))
          }
        }
        it.notify("Image", 0, notification)
      }
    }

    private fun buildNotification(
      context: Context,
      title: String,
      message: String,
      intent: PendingIntent,
      bitmap: Bitmap?,
      channelName: String,
    ) {
      // The launcher icon is decoded on every call and used as the large icon.
      val icon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
      val builder = NotificationCompat.Builder(context, channelName)
      // -1 turns on all defaults (sound, vibration, lights); priority 0 is the default priority.
      builder.setDefaults(-1)
      builder.setSmallIcon(R.mipmap.ic_notification)
      builder.setContentTitle(title)
      builder.setContentText(message)
      builder.setPriority(0)
      builder.setLargeIcon(icon)
      builder.setTicker(title)
      builder.setAutoCancel(true)
      builder.setContentIntent(intent)
      // With a bitmap, the expanded view shows the picture with the message as its summary;
      // without one, it shows the full message text.
      if (bitmap != null) {
        builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(title).setSummaryText(message))
      } else {
        builder.setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
      }
      notifyOnChannel(context, builder.build(), channelName)
    }
  }
}
