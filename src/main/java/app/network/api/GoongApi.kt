/*
 * Retrofit definitions for place search, forward and reverse geocoding, and place-id lookup
 * against an external geocoding host, each returning an RxJava Single. The full URLs override the
 * client's base URL, and every call sends its key as the api_key query parameter.
 */
package app.network.api

import app.places.model.PredictionsResult
import app.places.model.GeocodeResponse

import app.places.model.ReverseGeocodeResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GoongApi {

    /**
     * Resolves a place id, for example one taken from an autocomplete prediction, into a
     * GeocodeResponse.
     */
    @GET("https://rsapi.goong.io/geocode?")
    fun geocodeByPlaceId(
            @Query("place_id") placeId: String,
            @Query("api_key") apiKey: String
    ): Single<GeocodeResponse>

    /**
     * Suggests places for partial input, biased by the location string.
     */
    @GET("https://rsapi.goong.io/Place/AutoComplete?")
    fun autoComplete(
            @Query("api_key") apiKey: String,
            @Query("location") location: String,
            @Query("input") input: String
    ): Single<PredictionsResult>

    /**
     * Forward geocoding of a written address.
     */
    @GET("https://rsapi.goong.io/geocode?")
    fun geocode(
            @Query("address") address: String?,
            @Query("api_key") apiKey: String?
    ): Single<GeocodeResponse>

    /**
     * Reverse geocoding of a "lat,lng" pair.
     */
    @GET("https://rsapi.goong.io/Geocode?")
    fun reverseGeocode(
            @Query("api_key") apiKey: String?,
            @Query("latlng") latLng: String,
            @Query("address") address: String?
    ): Single<ReverseGeocodeResponse>
}
