/*
 * Declares the Retrofit calls to create an order payment, check its status and complete it. Each
 * call posts a raw request body and returns the response as one string, and only creation sends a
 * customer_id header.
 */
package app.payment2

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import io.reactivex.Single
import okhttp3.RequestBody

interface PaymentService {
    @POST("/payment/order_payment")
    fun createPayment(
        @Header("customer_id") customerId: String,
        @Body params: RequestBody
    ): Single<String>

    @POST("/payment/order_payment_status")
    fun getPaymentStatus(
        @Body params: RequestBody
    ): Single<String>

    @POST("/payment/order_payment_complete")
    fun completePayment(
        @Body params: RequestBody
    ): Single<String>
}
