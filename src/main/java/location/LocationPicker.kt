/*
 * Fires the platform's location source settings intent from a given activity. The class cannot be
 * instantiated and exposes its single call through the PICKER companion.
 */
package location

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings

/**
 * Opens the device's location settings from the order detail toolbar, so the user can switch
 * location on before following the shipper on the map.
 */
class LocationPicker private constructor() {

    companion object PICKER {

        /** Does nothing without an activity, or when the device has no location settings screen. */
        fun openPicker(activity: Activity?) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // A device with no activity for this action throws ActivityNotFoundException, which is
            // swallowed so the tap just does nothing.
            try {
                // A null activity skips startActivity, so no exception can arise.
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No settings screen to open.
            }
        }
    }
}
