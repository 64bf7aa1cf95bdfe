/*
 * Shows an order-success notice as a WorkManager job that runs after a delay given in seconds,
 * with only the order id and token as input. When it runs, createWork reads both values. If an
 * activity is in the foreground, it passes them to the app's trigger as a dialog event; otherwise
 * it posts a system notification that opens an order deep link. The notification path honours the
 * same enable flag in the same preferences file as NormalNotification, and posts on a fixed
 * channel id.
 */
package com.sylatra.ui.app.worker.instance

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cart.DeepLinkHandler
import com.facebook.imagepipeline.request.ImageRequest
import com.sylatra.consumer.R
import com.sylatra.ui.app.worker.BaseRxWorker
import app.worker.WorkerDependencies
import app.trigger2.OpenNotificationDialog
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import app.lifecycle.ActivityLifecycleTracker
import io.reactivex.Single
import com.facebook.common.util.UriUtil
import com.facebook.datasource.DataSources
import java.util.Locale
import java.util.concurrent.TimeUnit

class OrderSuccessNotification(
  context: Context,
  workerParams: WorkerParameters,
  dependencies: WorkerDependencies,
) : BaseRxWorker(context, workerParams, dependencies) {

  private val preferences: SharedPreferences by lazy {
    applicationContext.getSharedPreferences("LocalDataSource", Context.MODE_PRIVATE)
  }

  /**
   * A missing preference counts as enabled.
   */
  private fun isNotificationEnabled(): Boolean {
    return preferences.getBoolean("PREFS_NOTIFICATION_ENABLE", true)
  }

  /**
   * The parameters are token then id, so createWork passes the pair's second element before its
   * first. The trigger call is skipped when no trigger is available.
   */
  private fun postOrderSuccess(token: String, id: String): Single<ListenableWorker.Result> {
    getContainer()?.trigger?.get()?.let { trigger ->
      trigger.resolve(OpenNotificationDialog(orderId = id, orderToken = token))
    }
    return Single.just(ListenableWorker.Result.success())
  }

  /**
   * Whether Fresco has been initialised decides if the bundled image is decoded; the work is
   * deferred into fromCallable either way.
   */
  private fun showOrderNotification(orderId: String): Single<ListenableWorker.Result> {
    if (!isNotificationEnabled()) return Single.just(ListenableWorker.Result.failure())

    return if (com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
      Single.fromCallable { showWithImage(orderId) }
    } else {
      Single.fromCallable { showWithoutImage(orderId) }
    }
  }

  /**
   * Decodes a drawable resource through Fresco and blocks until it finishes; the bitmap becomes
   * the large icon, or null when none comes back. An interruption while waiting propagates out of
   * fromCallable as an error.
   */
  private fun showWithImage(orderId: String): ListenableWorker.Result {
    val request = ImageRequest.fromUri(UriUtil.getUriForResourceId(R.drawable.brivinix_box_success))
    val dataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(request, null)
    try {
      val bitmap = (DataSources.waitForFinalResult(dataSource)?.get() as? com.facebook.imagepipeline.image.CloseableBitmap)?.getUnderlyingBitmap()
      if (bitmap != null && !bitmap.isRecycled) {
        buildAndShowNotification(applicationContext, bitmap, orderId)
      } else {
        buildAndShowNotification(applicationContext, null, orderId)
      }
    } finally {
      // Closing happens only after the notification has been posted with the bitmap.
      dataSource.close()
    }
    return ListenableWorker.Result.failure()
  }

  private fun showWithoutImage(orderId: String): ListenableWorker.Result {
    buildAndShowNotification(applicationContext, null, orderId)
    return ListenableWorker.Result.failure()
  }

  /**
   * If either key is missing this throws. Because it runs inside Single.fromCallable, the
   * exception becomes an error of the returned Single instead of escaping createWork.
   */
  private fun extractIdToken(): Pair<String, String> {
    val id = inputData.getString("ID")
    val token = inputData.getString("TOKEN")
    if (id == null || token == null) throw NullPointerException()
    return id to token
  }

  // Foreground: hand the order to the app's trigger; background: show a system notification.
  override fun createWork(): Single<ListenableWorker.Result> {
    // In the pair, first is the id and second is the token.
    return Single.fromCallable(this::extractIdToken).flatMap {
      if (ActivityLifecycleTracker.isInForeground) {
        postOrderSuccess(it.second, it.first)
      } else {
        showOrderNotification(it.first)
      }
    }
  }

  companion object {
    /**
     * The delay is in seconds. For example, buildWorkRequest(5, token, "123") runs no earlier than
     * about five seconds after enqueue, with ID=123 as input.
     */
    fun buildWorkRequest(delay: Long, token: String, id: String): WorkRequest {
      val inputData = Data.Builder()
        .putString("TOKEN", token)
        .putString("ID", id)
        .build()
      return OneTimeWorkRequest.Builder(OrderSuccessNotification::class.java)
        .setInitialDelay(delay, TimeUnit.SECONDS)
        .setInputData(inputData)
        .addTag("ORDER_SUCCESS_TAG")
        .build()
    }

    private fun buildAndShowNotification(context: Context, bitmap: Bitmap?, orderId: String) {
      val resources = context.resources
      val title = resources.getString(R.string.notification_order_success_title)
      // The order id is shown with a "#" prefix, for example order id 123 is shown as "#123".
      val message = resources.getString(R.string.notification_order_success_message, "#$orderId")
      // Locale.US keeps the formatted link independent of the device locale. Example: data=123 for
      // order id 123.
      val deepLink = String.format(
        Locale.US,
        "farmi://deeplink?type=%s&source=%s&data=%s",
        DeepLinkHandler.DeepLinkAction.order,
        "local",
        orderId,
      )

      // This channel id matches NormalNotification's default, so both post to one channel when
      // that default is used.
      val builder = NotificationCompat.Builder(context, "BRIVINIX")
      builder.setDefaults(-1)
      builder.setSmallIcon(R.mipmap.ic_notification)
      builder.setContentTitle(title)
      builder.setContentText(message)
      builder.setPriority(0)
      // A null bitmap leaves the large icon unset.
      builder.setLargeIcon(bitmap)
      builder.setTicker(title)
      builder.setAutoCancel(true)
      builder.setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))

      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
      // CLEAR_TOP closes activities above an existing instance of the handling activity in its
      // task.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      // The deep link URI differs for each order, so intents for different orders are not equal.
      // Each order therefore keeps its own PendingIntent despite the shared request code 0.
      val contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
      builder.setContentIntent(contentIntent)

      (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let {
        // The channel is created only on API 26 and above, and only when it does not already
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          if (it.getNotificationChannel("BRIVINIX") == null) {
            it.createNotificationChannel(
              NotificationChannel("BRIVINIX", context.resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH))
          }
        }
        // Tagging with the order id keeps notices for different orders separate, while a repeated
        // order id replaces its earlier notice.
        it.notify(orderId, 0, builder.build())
      }
    }
  }
}
