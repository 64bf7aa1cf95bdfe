package app.api

import android.app.Application
import android.os.AsyncTask
import app.cart.SessionRepository
import app.di2.LocaleManager
import app.network.ResponseProvider
import app.prefs.LocalDataSource
import app.storage.LocalStore
import com.sylatra.room.AppDatabase
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import qr.a0_2
import qr.c0_2
import qr.e_2
import qr.j_2
import qr.w_2

class ApiClient(
    database: AppDatabase,
    application: Application,
    private val manager: dagger.Lazy<SessionRepository>,
    internal val local: dagger.Lazy<LocalDataSource>,
) {
    private class HeaderInterceptor(
        builder: ApiClient,
        private val skipNetwork: Boolean
    ) : w_2 {
        private val clientRef = WeakReference<ApiClient>(builder)

        /**
         * Holds the client weakly; once it is collected, the request passes through unchanged with
         * no added headers.
         */
        override fun a(chain: w_2.a_2): c0_2 {
            return clientRef.get()?.proceed(chain, skipNetwork) ?: chain.c(chain.b())
        }
    }

    private class RequestChain(
        private val origin: w_2.a_2,
        private val request: a0_2?
    ) : w_2.a_2 {
        override fun b(): a0_2 = request ?: origin.b()
        override fun c(request: a0_2): c0_2 = origin.c(request)
        override fun call(): e_2 = origin.call()
        override fun a(): j_2 = origin.a()
    }

    companion object DensityHelper {
        internal fun computeDensityBucket(application: Application): String {
            val dpi: Int = application.resources.displayMetrics.densityDpi
            // Ranges overlap at 300, but the first branch wins, so 300 maps to "1x"; for example
            // 320 gives "2x" and 480 gives "3x".
            return if (0 <= dpi && dpi < 301) "1x" else if (300 <= dpi && dpi < 451) "2x" else "3x"
        }
    }

    internal val defaultLanguage: String? = LocaleManager.getInstance().getLanguage(application)
    private val database: LocalStore = database.relationDao
    internal val headersLiveData = this.database.observeHeaders()
    private val densityBucket = DensityHelper.computeDensityBucket(application)
    private val extraParams by lazy { ResponseProvider() }
    /**
     * Built once on first use from the stored headers, the current auth state and a fallback
     * language; later changes arrive only through the setters.
     */
    private val headers by lazy {
        val map = androidx.collection.ArrayMap<String?, String?>()
        val userInfo = local.get().userInfo
        headersLiveData.value?.let(map::putAll)
        if (userInfo != null && userInfo.isAuthenticated) {
            map["X-Brivinix-Auth"] = userInfo.token
        } else {
            map.remove("X-Brivinix-Auth")
        }
        if (!map.containsKey("language")) {
            map["language"] = defaultLanguage ?: "en"
        }
        map
    }
    private val dynamicHeaders by lazy { androidx.collection.ArrayMap<String?, String?>() }

    private fun addDefaultHeaders(builder: a0_2.a_2) {
        builder.e("language", "vi")
        builder.e("platform", "android")
        builder.e("version", "1.8.7")
        builder.e("resolution", "x2")
        builder.e("X-App-Version", "1.8.7")
    }

    private fun addStoredHeaders(builder: a0_2.a_2) {
        for (entry in headers) {
            val key = entry.key?.trim()
            val value = entry.value?.trim()
            // Blank or null keys and values are dropped after trimming, so storing null or "" for
            // a key removes it from requests.
            if (key != null && key.isNotEmpty() && value != null && value.isNotEmpty()) {
                builder.e(key, value)
            }
        }
    }

    private fun addResolution(builder: a0_2.a_2) {
        builder.e("resolution", densityBucket)
    }

    private fun addSessionHeader(builder: a0_2.a_2) {
        manager.get().sessionId?.trim()?.let {
            if (it.isNotEmpty()) builder.e("X-Session-Id", it)
        }
    }

    private fun addDynamicHeaders(builder: a0_2.a_2) {
        for (entry in dynamicHeaders) {
            val key = entry.key?.trim()
            val value = entry.value?.trim()
            if (key != null && key.isNotEmpty() && value != null && value.isNotEmpty()) {
                builder.e(key, value)
            }
        }
    }

    /**
     * Headers are applied in a fixed order and later calls can override earlier ones for the same
     * name, so stored and dynamic values take precedence over the defaults, and the session header
     * comes last.
     */
    internal fun proceed(chain: w_2.a_2, skipNetwork: Boolean): c0_2 {
        val request = chain.b()
        val builder = request.h().g(request.g(), request.a())
        addDefaultHeaders(builder)
        addStoredHeaders(builder)
        addResolution(builder)
        addDynamicHeaders(builder)
        addSessionHeader(builder)
        // When skipNetwork is true, no provider response is attempted and the modified request
        // always goes down the chain.
        val response = if (!skipNetwork) extraParams.respond(RequestChain(chain, builder.b())) else null
        // Falls back to the chain when no response was produced.
        return response ?: chain.c(builder.b())
    }

    private fun saveHeadersAsync() {
        // Saving runs off the calling thread; the map may still change while it is written.
        AsyncTask.execute { database.saveHeaders(headers) }
    }

    fun buildClient(skipNetwork: Boolean = true): OkHttpClient {
        return OkHttpClient.Builder().run {
            Q(60, TimeUnit.SECONDS)
            M(60, TimeUnit.SECONDS)
            e(60, TimeUnit.SECONDS)
            a(HeaderInterceptor(this@ApiClient, skipNetwork))
            b()
        }
    }

    /**
     * Only per-session overrides are cleared; persisted headers remain.
     */
    fun clearDynamicHeaders() {
        dynamicHeaders.clear()
    }

    fun setAppId(appId: String) {
        headers["X-App-Id"] = appId
        saveHeadersAsync()
    }

    fun setLanguage(language: String?) {
        headers["language"] = language
        saveHeadersAsync()
    }

    fun setDynamicLanguage(language: String?) {
        // Overrides the stored language for requests but is never persisted.
        dynamicHeaders["language"] = language
    }

    fun setAuthToken(token: String?) {
        headers["X-Brivinix-Auth"] = token
        saveHeadersAsync()
    }

    fun setDynamicAuthToken(token: String?) {
        dynamicHeaders["X-Brivinix-Auth"] = token
    }
}
