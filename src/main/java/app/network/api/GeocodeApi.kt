/*
 * Retrofit call that geocodes an address; the relative path is resolved against the client's base
 * URL, with the address and key sent as query parameters.
 */
package app.network.api

import app.remote.model.SearchResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GeocodeApi {
    @GET("maps/api/geocode/json")
    fun geocode(@Query("address") address: String, @Query("key") key: String): Single<SearchResponse>
}
