package app.cart

import android.app.Activity
import android.os.AsyncTask
import app.api.ApiClient
import app.bank.BankList
import app.config.BuildConfig
import app.prefs.LocalDataSource
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.room.AppDatabase
import com.sylatra.zalo.pay.ZaloPayWrapper
import org.json.JSONObject
import pp.p_2
import pp.q_2

class PaymentRepository(private val httpBuilder: ApiClient, private val database: AppDatabase,
    private val local: LocalDataSource) {

    /**
     * Built on first use, so the app id is parsed only then; a non-numeric ZALO_PAY_APP_ID throws
     * NumberFormatException at that point.
     */
    private val zaloPayWrapper: ZaloPayWrapper by lazy {
        ZaloPayWrapper(httpBuilder.buildClient(), "https://api.store.example/",
            BuildConfig.ZALO_PAY_APP_ID.toLong(), false)
    }

    /**
     * Work runs on the AsyncTask thread pool, and results are delivered on mainScheduler.
     */
    private val subscribeScheduler: p_2 by lazy { mq.a_2.b(AsyncTask.THREAD_POOL_EXECUTOR) }

    private val mainScheduler: p_2 by lazy { sp.a_2.a() }

    private val othersDao by lazy { database.othersDao() }

    fun <T> parseResponse(json: JSONObject, ob: T): T {
        return zaloPayWrapper.throwOnErrors(json, ob)
    }

    /**
     * Every call below subscribes on the pool and observes on mainScheduler, so callers may touch
     * views in their handlers.
     */
    fun completePayment(appTransId: String): q_2<Boolean> {
        return zaloPayWrapper.completePayment(appTransId).w(subscribeScheduler)
            .r(mainScheduler)
    }


    fun getBanks(): q_2<BankList> {
        return othersDao.getBanks().w(subscribeScheduler).r(mainScheduler)
    }

    fun getGateWayUrl(bankCode: String, paymentType: String,
        orderId: String, language: String): q_2<Pair<String, String>> {
        // The user is read lazily on subscribe, off the main thread, not when the method is
        // called.
        return q_2.n {
            // A stored user without a customer id makes the !! below throw, and the error goes to
            // the subscriber.
            local.getUserInfo()
        }.m { userInfo ->
            zaloPayWrapper.getGatewayUrl(userInfo.getCustomerId()!!,
                bankCode, paymentType, orderId, language)
        }.w(subscribeScheduler).r(mainScheduler)
    }

    fun getOrderBilling(bankCode: String,
        paymentType: String, orderId: String): q_2<String> {
        return q_2.n {
            local.getUserInfo()
        }.m { userInfo ->
            zaloPayWrapper.requestToken(userInfo.getCustomerId()!!,
                bankCode, paymentType, orderId)
        }.w(subscribeScheduler).r(mainScheduler)
    }

    fun getOrderStatus(appTransId: String): q_2<ZaloPayWrapper.OrderStatus> {
        return zaloPayWrapper.getOrderStatus(appTransId).w(subscribeScheduler)
            .r(mainScheduler)
    }

    fun getToken(bankCode: String, paymentType: String,
                  orderId: String): q_2<Pair<String, String>> {
        return q_2.n {
            local.getUserInfo()
        }.m { userInfo ->
            zaloPayWrapper.getToken(userInfo.getCustomerId()!!,
                bankCode, paymentType, orderId)
        }.w(subscribeScheduler).r(mainScheduler)
    }


    /**
     * Runs on the caller's thread; the result arrives through callback, not a returned stream.
     */
    fun payWithZalo(activity: Activity, zpTranstoken: String, callback: ResolvableLiveData<ZaloPayWrapper.PaymentResult>) {
        return zaloPayWrapper.pay(activity, zpTranstoken, callback)
    }
}
