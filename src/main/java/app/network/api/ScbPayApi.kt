/*
 * Retrofit call that fetches transaction information by id and returns the raw response body as a
 * String.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ScbPayApi {

    @GET("/scbpay/transinfo")
    fun getTransactionInfo(@Query("transactionId") transactionId: String): Single<String>

}
