package app.places.model

/**
 * An address the user picked from place suggestions: the place id, the text shown for it and its
 * coordinates (null until the place is resolved).
 */
data class UserAddress(
    val placeId: String?,
    val address: String?,
    val latitude: Double? = null,
    val longitude: Double? = null
)
