/*
 * Pairs a Google Places Place with a separate address string.
 */
package app.model

import com.google.android.libraries.places.api.model.Place

class PlaceAddress(
    val place: Place,
    val address: String
)
