/*
 * Builds a plain-text ACTION_SEND intent that carries the Play Store link of the running app's
 * package, and starts it through a chooser titled from resources.
 */
package app.share

import android.app.Activity
import android.content.Intent
import com.sylatra.consumer.R

/**
 * Opens the system share sheet with a link to the app's store page.
 */
object ShareHelper {

    /**
     * Does nothing without an activity.
     */
    fun share(activity: Activity?) {
        activity ?: return
        // The link is built from the running package name, so a build with another application id
        // shares its own store page.
        val link = "https://play.google.com/store/apps/details?id=" + activity.packageName
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_others_title)))
    }
}
