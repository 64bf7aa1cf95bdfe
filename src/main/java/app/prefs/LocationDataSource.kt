/*
 * Keeps map locations in their own preference cache, one JSON entry per location keyed by its
 * name, so saving under an existing name overwrites the earlier entry.
 */
package app.prefs

import android.content.Context
import app.model.MapLocation
import prefs.PrefsCache
import prefs.PrefsCache.ValueType

class LocationDataSource(
        context: Context
) : PrefsCache(context, "LocationDataSource", false) {

    companion object

    fun saveLocation(location: MapLocation) = putString(location.name, toJsonString(location))

    fun getLocation(name: String): MapLocation? =
            (getPreference(name, ValueType.String) as? String)?.let { fromJson(it, MapLocation::class.java) }

}
