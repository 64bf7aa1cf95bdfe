/*
 * Wraps the ZaloPay SDK and a Retrofit payment backend. The constructor builds the PaymentService
 * and sets up the SDK. requestToken posts an order, and getToken or getGateWayUrl parse the reply,
 * after throwOnErrors has turned backend error codes into exceptions carried by the Single. pay
 * hands a token to the SDK, whose listener calls land in a PaymentCallback that resolves the
 * caller's ResolvableLiveData. getPaymentStatus and isOrderPaid query the backend by app
 * transaction id, and the companion forwards SDK setup and activity results.
 */
package com.sylatra.zalo.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.collection.ArrayMap
import com.norvonor.lib.app.ResolvableLiveData
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import org.json.JSONObject
import io.reactivex.Single
import vn.zalopay.listener.ZaloPayListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import vn.zalopay.sdk.ZaloPayErrorCode
import vn.zalopay.sdk.ZaloPaySDK
import app.payment2.PaymentService

class ZaloPayWrapper(
    client: OkHttpClient?,
    private val appDomain: String,
    timeOut: Long,
    private val loggingEnabled: Boolean) {
    /**
     * The first entry is the fallback used by getGateWayUrl when the requested language is not
     * listed.
     */
    private val supportedLanguages = arrayOf("en", "vi")
    /**
     * Runs during construction, after appDomain and loggingEnabled are set, because constructor
     * properties are assigned before body initializers.
     */
    private val serviceBrivinix = createService(client).also {
        // The SDK call runs once per wrapper instance, right after the service is built.
        ZaloPaySDK.getInstance().initWithAppId(timeOut.toInt())
    }

    private fun createService(client: OkHttpClient?): PaymentService {
        val builder = Retrofit.Builder()
        if(loggingEnabled) {
            val log = okhttp3.logging.HttpLoggingInterceptor().apply {
                setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY)
            }
            // A client passed in is used as it is; only a new client gets the logging interceptor
            client?.let {
                builder.client(it)
            }?:kotlin.run {
                val newClient = OkHttpClient.Builder()
                    .addInterceptor(log)
                    .build()
                builder.client(newClient)
            }
        }else {
            // With logging off and no client given, Retrofit creates its own default OkHttpClient.
            client?.let {
                builder.client(it)
            }
        }
        // Retrofit rejects a base URL that is malformed or whose path does not end in a slash, so
        // construction fails on such an appDomain.
        val retrofit = builder.baseUrl(appDomain)
            // PaymentService reads its replies as plain strings, which Gson alone can't give
            .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retrofit.create(PaymentService::class.java)
    }

    fun pay(
        activity: Activity,
        zpTranstoken: String,
        callback: ResolvableLiveData<in PaymentResult>) {
        // The outcome is not returned here; it reaches callback later through PaymentCallback.
        ZaloPaySDK.getInstance().payOrder(activity, zpTranstoken, PaymentCallback(callback, loggingEnabled))
    }

    /**
     * Returns observer untouched unless the JSON has a non-empty "errors" array that is all
     * success, expired or processing codes. Example: [2001, 2001] throws PaymentSuccessException,
     * [2001, 2002] throws OrderProcessingException, and [2001, 2003] returns normally.
     */
    fun <T> throwOnErrors(json: JSONObject, observer: T): T {
        if(json.has("errors")) {
            val errorArray = runCatching {
                json.getJSONArray("errors")
            }.getOrNull()?: return observer
            var hasSuccess = false
            var hasProcessing = false
            var hasExpired = false
            // An empty array skips the loop, leaves every flag false and returns normally;
            // hasSuccess starts true so only all-success arrays keep it.
            errorArray.length().takeIf { it > 0 }?.let { length ->
                hasSuccess = true
                // Flags collected before a parse failure still decide what is thrown
                runCatching {
                    repeat(length) {
                        // A non-object item or a missing errorCode throws inside runCatching,
                        // which ends the loop early.
                        errorArray.getJSONObject(it)?.let { item ->
                            when(item.getLong("errorCode")) {
                                // 2007: the order has expired
                                2007L -> {
                                    hasSuccess = false
                                    hasExpired = true
                                }
                                OrderStatus.Processing.code -> {
                                    hasSuccess = false
                                    hasProcessing = true
                                }
                                OrderStatus.Success.code -> {}
                                else -> {
                                    // Any other code clears hasSuccess for good, and later success
                                    // items do not restore it.
                                    hasSuccess = false
                                }
                            }
                        }
                    }
                }
            }
            when {
                // Order sets priority: expired beats processing, which beats success, so [2002,
                // 2007] throws OrderExpiredException.
                hasExpired -> throw OrderExpiredException()
                hasProcessing -> throw OrderProcessingException()
                hasSuccess -> throw PaymentSuccessException()
            }
        }
        return observer
    }

    fun isOrderPaid(appTransId: String): Single<Boolean> {
        val jsonParams = ArrayMap<String, String>().apply {
            put("apptransId", appTransId)
        }
        // The reply body is ignored; any value emitted becomes true, and a failed call reaches the
        // subscriber as an error.
        return JSONObject(jsonParams).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            .let(serviceBrivinix::completePayment)
            .map { true}
    }

    fun getGateWayUrl(
        customerId: String,
        bankCode: String,
        paymentType: String,
        orderId: String,
        lang: String
    ): Single<Pair<String, String>> {
        // Unknown codes fall back, e.g. "fr" becomes "en"; the match is case-sensitive, so "VI"
        // also becomes "en".
        val language = lang.takeIf {
            it in supportedLanguages
        }?:supportedLanguages[0]
        return requestToken(
            customerId = customerId,
            bankCode = bankCode,
            paymentType = paymentType,
            orderId = orderId
        ).map { JSONObject(it) }
         .map { throwOnErrors(it, it) }
         .map {
             // A missing "data" object or key throws JSONException, which turns the Single into an
             // error.
             it.getJSONObject("data").run {
                 Pair(
                     getString("base64urlencode"),
                     getString("apptransid")
                 )
             }
         }
         .map {
             // The encoded order value is inserted as received, with no further URL encoding.
             Pair("https://gateway.zalopay.vn/pay?order=${it.first}&language=$language", it.second)
         }
    }

    fun requestToken(
        customerId: String,
        bankCode: String,
        paymentType: String,
        orderId: String): Single<String> {
        // customerId is not in the body; createPayment receives it separately.
        val jsonParams = ArrayMap<String, String>().apply {
            put("bankCode", bankCode)
            put("paymentType", paymentType)
            put("orderId", orderId)
        }
        return JSONObject(jsonParams).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            .let {
                serviceBrivinix.createPayment(customerId, it)
            }
    }

    /**
     * throwOnErrors and getPaymentStatus both compare backend errorCode values against these
     * codes.
     */
    enum class OrderStatus(val code: Long) {
        Success(2001),
        Fail(2003),
        Processing(2002),
        Unpaid(2000)
    }

    /**
     * Needs an "errors" array in the reply, even an empty one; without it getJSONArray throws and
     * the Single fails.
     */
    fun getPaymentStatus(appTransId: String): Single<OrderStatus> {
        val jsonParams = ArrayMap<String, String>().apply {
            put("apptransId", appTransId)
        }
        return JSONObject(jsonParams).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            .let {
                serviceBrivinix.getPaymentStatus(it)
            }
            .map {
                JSONObject(it)
            }
            .map { it ->
                val info = it.getJSONArray("errors").let { errors ->
                    val length = errors.length()
                    val results = ArrayList<Long>()
                    repeat(length) { idx ->
                        results.add(errors.getJSONObject(idx).getLong("errorCode"))
                    }
                    results
                }
                when {
                    // Error codes take precedence; data.paymentStatus is read only when the errors
                    // array is empty.
                    info.isNotEmpty() -> info
                    else -> {
                        // An unrecognised status adds nothing, leaving the list empty, so the last
                        // mapping step yields Unpaid.
                        it.getJSONObject("data").getString("paymentStatus").uppercase().let {
                            when(it) {
                                "UNPAID" ->  info.add(OrderStatus.Unpaid.code)
                                "SUCCESS" -> info.add(OrderStatus.Success.code)
                                "FAIL" -> info.add(OrderStatus.Fail.code)
                                "PROCESSING" -> info.add(OrderStatus.Processing.code)
                                else -> {}
                            }
                        }
                        info
                    }
                }
            }.map { status ->
                when {
                    // Checks run in this order, so [2002, 2003] gives Fail and [2001, 2000] gives
                    // Unpaid. A list holding only codes outside the enum, such as 2007, falls to
                    // Unpaid.
                    status.any { code ->
                        code == OrderStatus.Fail.code
                    } -> OrderStatus.Fail
                    status.any {code ->
                        code == OrderStatus.Unpaid.code
                    } -> OrderStatus.Unpaid
                    status.any { code ->
                        code == OrderStatus.Processing.code
                    } -> OrderStatus.Processing
                    status.any { code ->
                        code == OrderStatus.Success.code
                    } -> OrderStatus.Success
                    else -> OrderStatus.Unpaid
                }
            }
    }

    /**
     * Same request and checks as getGateWayUrl, but returns the zptranstoken that pay expects,
     * paired with the app transaction id.
     */
    fun getToken(
        customerId: String,
        bankCode: String,
        paymentType: String,
        orderId: String): Single<Pair<String, String>>
        = requestToken(
        customerId = customerId,
        bankCode = bankCode,
        paymentType = paymentType,
        orderId = orderId)
        .map { JSONObject(it) }
        .map { throwOnErrors(it, it) }
        .map {
            it.getJSONObject("data").run {
                Pair(
                    getString("zptranstoken"),
                    getString("apptransid")
                )
            }
        }

    /**
     * Stored under "RESULT_STATUS" so listeners can tell the two PaymentCallback outcomes apart.
     */
    enum class PaymentEvent {
        PaymentSucceeded,
        PaymentError
    }

    interface PaymentResult {
        val data: MutableMap<String, Any?>
    }

    internal class PaymentResultImpl: PaymentResult {
        /**
         * The map is created on first access and then reused for the life of the result.
         */
        override val data by lazy { HashMap<String, Any?>() }
    }

    /**
     * Turns each SDK listener call into one PaymentResultImpl and resolves callback with it.
     */
    private class PaymentCallback(private val callback: ResolvableLiveData<in PaymentResult>, private val loggingEnabled: Boolean): ZaloPayListener {
        override fun onPaymentError(p0: ZaloPayErrorCode?, p1: Int, p2: String?) {
            if(loggingEnabled) {
                Log.e("ZALO", "[onPaymentError] p0 = $p0, p1 = $p1, p2 = $p2")
            }
            PaymentResultImpl().apply {
                data["RESULT_STATUS"] = PaymentEvent.PaymentError
                // Null when the SDK passes no error code.
                data["RESULT_ERROR_CODE"] = p0?.getValue()
                data["RESULT_P0"] = p0
                data["RESULT_P1"] = p1
                data["RESULT_P2"] = p2
            }.let(callback::resolve)
        }
        override fun onPaymentSucceeded(p0: String?, p1: String?) {
            if(loggingEnabled) {
                Log.e("ZALO", "[onPaymentSucceeded] p0 = $p0, p1 = $p1")
            }
            PaymentResultImpl().apply {
                data["RESULT_STATUS"] = PaymentEvent.PaymentSucceeded
                data["RESULT_P0"] = p0
                data["RESULT_P1"] = p1
            }.let(callback::resolve)
        }
    }

    companion object ZaloPayUtils {
        fun isZaloPayInstalled(context: Context): Boolean {
            return try {
                val packageManager = context.applicationContext.packageManager
                // getPackageInfo throws for a package that is not installed, which the catch turns
                // into false.
                packageManager.getPackageInfo("vn.com.vng.zalopay", PackageManager.GET_ACTIVITIES)
                true
            }catch (exception: Exception) {
                false
            }
        }

        fun initialize(context: Context) {
            ZaloPaySDK.getInstance().init(context)
        }

        /**
         * Sets the SDK up afresh after a cancelled payment, so the next order starts clean.
         */
        fun clearState(context: Context) {
            initialize(context)
        }

        /**
         * Passes the arguments to the SDK unchanged.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            ZaloPaySDK.getInstance().onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Thrown by throwOnErrors for errorCode 2007; the payment exceptions below carry no message.
     */
    class OrderExpiredException: RuntimeException()

    class PaymentSuccessException: RuntimeException()

    class OrderProcessingException: RuntimeException()

}
