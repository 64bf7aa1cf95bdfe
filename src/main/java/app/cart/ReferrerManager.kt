/*
 * Collects an invitation code and a deep-link Uri at app launch and publishes them as LiveData.
 * handleLaunchIntent queries the Play install referrer only on the first launch recorded in shared
 * preferences, then checks the intent for a typed deep link and an invitation token. The referrer
 * callback may publish a code later, asynchronously, after handleLaunchIntent has returned. reset
 * clears both published values and invitationFound.
 */
package app.cart

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ext.reportError
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.sylatra.widgets.logDebug

class ReferrerManager(private val application: Application) {

    private val codeLiveData by lazy { MutableLiveData<String>() }
    private val uriLiveData by lazy { MutableLiveData<Uri>() }

    var referrerChecked: Boolean? = null
    /**
     * Null until a deep link with a non-empty type is seen; only reset sets it back to null.
     */
    var invitationFound: Boolean? = null
        private set

    val deepLinkData: LiveData<Uri> get() = uriLiveData

    fun handleLaunchIntent(activity: Activity, intent: Intent?) {
        val prefs = application.getSharedPreferences("ReferrerClientManager", android.content.Context.MODE_PRIVATE)
        val isNotFirstLaunch = prefs.getBoolean("IS_NOT_FIRST_LAUNCH", false)
        if (!isNotFirstLaunch) {
            startReferrerConnection()
            // The flag is written right after starting the connection, not in the callback, so the
            // referrer is asked for only once per install even if the connection fails.
            prefs.edit().putBoolean("IS_NOT_FIRST_LAUNCH", true).apply()
        }
        val intentData = intent?.data
        if (intentData != null) {
            logDebug(ReferrerManager::class.java, "checkFirstLaunchIntent: " + intentData.toString())
            val dataType = DeepLinkHandler.getType(intentData)
            // Only links that DeepLinkHandler can type are published; any other link leaves
            // uriLiveData and invitationFound as they were.
            if (!dataType.isNullOrEmpty()) {
                uriLiveData.value = intentData
                invitationFound = true
            }
        }

        // A null result leaves any earlier code in place.
        val code = DeepLinkHandler.getInvitationToken(activity, intent)
        if (code != null) {
            codeLiveData.value = code
        }
    }

    fun publishCode(code: String) {
        codeLiveData.value = code
    }

    fun reset() {
        codeLiveData.value = null
        uriLiveData.value = null
        invitationFound = null
    }

    private fun startReferrerConnection() {
        val referrerClient = InstallReferrerClient.newBuilder(application).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // These are the library's response codes: -1 service disconnected, 0 OK, 1 service
                // unavailable, 2 feature not supported, 3 developer error; only 0 reads the
                // referrer.
                when (responseCode) {
                    -1 ->
                        Log.i("BRIVINIX", "[SERVICE_DISCONNECTED]")

                    0 -> {
                        val referrerDetails = referrerClient.installReferrer
                        val referrerUrl = referrerDetails.installReferrer
                        Log.i("BRIVINIX", "[OK] Connection established, installReferrer = $referrerUrl")
                        try {
                            // The referrer is split on &, so utm_source=ads&invitation=AB12
                            // publishes AB12. If several invitation= items have values, the last
                            // one wins, and an empty value is skipped.
                            val items = referrerUrl.split("&")
                            for (item in items) {
                                if (item.startsWith("invitation=", ignoreCase = true)) {
                                    // replace removes every case-insensitive occurrence of the
                                    // key, not only the prefix.
                                    val value = item.replace("invitation=", "", ignoreCase = true)
                                    if (value.isNotEmpty()) {
                                        codeLiveData.value = value
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            reportError(e)
                        }
                    }

                    1 ->
                        Log.i("BRIVINIX", "[SERVICE_UNAVAILABLE] Connection could not be established")

                    2 ->
                        Log.i("BRIVINIX", "[FEATURE_NOT_SUPPORTED] API not available on the current Play Store app")

                    3 ->
                        Log.i("BRIVINIX", "[DEVELOPER_ERROR]")

                }
                // Ends the connection after every response code, so the client is released after a
                // single answer.
                endConnection(referrerClient)
            }

            override fun onInstallReferrerServiceDisconnected() {
                Log.i("BRIVINIX", "[onInstallReferrerServiceDisconnected] Try to restart the connection on the next request to Google Play by calling the startConnection() method.")
                endConnection(referrerClient)
            }
        })
    }

    /**
     * Failures while ending the connection are reported instead of thrown, since this runs inside
     * the referrer callbacks.
     */
    private fun endConnection(referrerClient: InstallReferrerClient) {
        try {
            referrerClient.endConnection()
        } catch (e: Exception) {
            reportError(e)
        }
    }

    companion object {
    }
}
