/*
 * Exposes payment calls through a ZaloPay wrapper, and bank lookups from the local database, as Rx
 * Singles. These run on the AsyncTask thread pool and deliver their results on the Android main
 * thread. The wrapper, the two schedulers and the DAO are each created lazily on first use and
 * then shared by every later call. Calls that need a customer read the stored user inside the
 * Single, so that read happens on subscription rather than when the method is called.
 */
package app.cart

import android.app.Activity
import android.os.AsyncTask
import app.api.ApiClient
import app.bank.BankList
import com.sylatra.consumer.BuildConfig
import app.prefs.LocalDataSource
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.room.AppDatabase
import com.sylatra.zalo.pay.ZaloPayWrapper
import org.json.JSONObject
import io.reactivex.Scheduler
import io.reactivex.Single

class PaymentRepository(private val httpBuilder: ApiClient, private val database: AppDatabase,
    private val local: LocalDataSource) {

    /**
     * Built on first use from the API client's HTTP client, the server address from the
     * brivinix.server system property (falling back to the fixed default) and the app id from
     * build config.
     */
    private val zaloPayWrapper: ZaloPayWrapper by lazy {
        ZaloPayWrapper(httpBuilder.buildClient(), System.getProperty("brivinix.server") ?: "https://api.store.example/",
            BuildConfig.ZALO_PAY_APP_ID.toLong(), false)
    }

    private val subscribeScheduler: Scheduler by lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }

    private val mainScheduler: Scheduler by lazy { io.reactivex.android.schedulers.AndroidSchedulers.mainThread() }

    private val othersDao by lazy { database.othersDao() }

    fun <T> parseResponse(json: JSONObject, ob: T): T {
        return zaloPayWrapper.throwOnErrors(json, ob)
    }

    fun completePayment(appTransId: String): Single<Boolean> {
        return zaloPayWrapper.isOrderPaid(appTransId).subscribeOn(subscribeScheduler)
            .observeOn(mainScheduler)
    }


    fun getBanks(): Single<BankList> {
        return othersDao.getBanks().subscribeOn(subscribeScheduler).observeOn(mainScheduler)
    }

    fun getGateWayUrl(bankCode: String, paymentType: String,
        orderId: String, language: String): Single<Pair<String, String>> {
        // fromCallable defers reading the stored user until subscription, so the read runs on the
        // subscribe scheduler. A null customerId throws inside flatMap and reaches subscribers as
        // an error; getOrderBilling and getToken follow the same pattern.
        return Single.fromCallable {
            local.userInfo
        }.flatMap { userInfo ->
            zaloPayWrapper.getGateWayUrl(userInfo.customerId!!,
                bankCode, paymentType, orderId, language)
        }.subscribeOn(subscribeScheduler).observeOn(mainScheduler)
    }

    fun getOrderBilling(bankCode: String,
        paymentType: String, orderId: String): Single<String> {
        return Single.fromCallable {
            local.userInfo
        }.flatMap { userInfo ->
            zaloPayWrapper.requestToken(userInfo.customerId!!,
                bankCode, paymentType, orderId)
        }.subscribeOn(subscribeScheduler).observeOn(mainScheduler)
    }

    fun getOrderStatus(appTransId: String): Single<ZaloPayWrapper.OrderStatus> {
        return zaloPayWrapper.getPaymentStatus(appTransId).subscribeOn(subscribeScheduler)
            .observeOn(mainScheduler)
    }

    fun getToken(bankCode: String, paymentType: String,
                  orderId: String): Single<Pair<String, String>> {
        return Single.fromCallable {
            local.userInfo
        }.flatMap { userInfo ->
            zaloPayWrapper.getToken(userInfo.customerId!!,
                bankCode, paymentType, orderId)
        }.subscribeOn(subscribeScheduler).observeOn(mainScheduler)
    }


    /**
     * Unlike the other calls, this passes straight through with no scheduler switch, and the
     * outcome arrives through the callback.
     */
    fun payWithZalo(activity: Activity, zpTranstoken: String, callback: ResolvableLiveData<in ZaloPayWrapper.PaymentResult>) {
        return zaloPayWrapper.pay(activity, zpTranstoken, callback)
    }
}
