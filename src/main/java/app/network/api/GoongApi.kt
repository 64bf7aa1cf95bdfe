package app.network.api

import app.places.model.AutoCompleteResponse
import app.places.model.PlaceDetailResponse
import reactive.Flow
import retrofit2.http.GET
import retrofit2.http.Query

interface GoongApi {

    /**
     * Absolute URLs, so these calls ignore the Retrofit base URL.
     */
    @GET("https://rsapi.goong.io/geocode?")
    fun geocodeByPlaceId(
            @Query("place_id") placeId: String,
            @Query("api_key") apiKey: String
    ): Flow<PlaceDetailResponse>

    /**
     * location, input and api_key are sent as query parameters.
     */
    @GET("https://rsapi.goong.io/Place/AutoComplete?")
    fun autoComplete(
            @Query("api_key") apiKey: String,
            @Query("location") location: String,
            @Query("input") input: String
    ): Flow<AutoCompleteResponse>
}
