/*
 * Builds OkHttpClient instances whose one interceptor rewrites every request with layered headers
 * before it is sent. Headers are applied in a fixed order: fixed defaults, a stored map, the
 * density bucket, a dynamic map and the session id. Because a later header() call replaces an
 * earlier value of the same name, later layers win. The stored map is seeded once from the
 * observed database headers and the current user, and its setters persist a copy. The dynamic map
 * lives only in memory.
 */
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
import okhttp3.Request
import okhttp3.Response
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor

class ApiClient(
    database: AppDatabase,
    application: Application,
    private val manager: dagger.Lazy<SessionRepository>,
    internal val local: dagger.Lazy<LocalDataSource>,
) {
    /**
     * Holds the client weakly. If the client has been collected, the request goes through
     * unchanged.
     */
    private class HeaderInterceptor(
        builder: ApiClient,
        private val skipNetwork: Boolean
    ) : Interceptor {
        private val clientRef = WeakReference<ApiClient>(builder)

        override fun intercept(chain: Interceptor.Chain): Response {
            return clientRef.get()?.proceed(chain, skipNetwork) ?: chain.proceed(chain.request())
        }
    }

    /**
     * Wraps a chain so that request() returns the rewritten request while every other call
     * delegates to the original chain. A null request falls back to the original one.
     */
    private class RequestChain(
        private val origin: Interceptor.Chain,
        private val request: Request?
    ) : Interceptor.Chain {
        override fun request(): Request = request ?: origin.request()
        override fun proceed(request: Request): Response = origin.proceed(request)
        override fun call(): Call = origin.call()
        override fun connection(): Connection? = origin.connection()
        override fun connectTimeoutMillis(): Int = origin.connectTimeoutMillis()
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = origin.withConnectTimeout(timeout, unit)
        override fun readTimeoutMillis(): Int = origin.readTimeoutMillis()
        override fun withReadTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = origin.withReadTimeout(timeout, unit)
        override fun writeTimeoutMillis(): Int = origin.writeTimeoutMillis()
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = origin.withWriteTimeout(timeout, unit)
    }

    companion object DensityHelper {
        /**
         * The first matching range wins, so 300 dpi gives "1x", 320 gives "2x" and 480 gives "3x".
         * A negative dpi fails both ranges and also gives "3x".
         */
        internal fun computeDensityBucket(application: Application): String {
            val dpi: Int = application.resources.displayMetrics.densityDpi
            return if (0 <= dpi && dpi < 301) "1x" else if (300 <= dpi && dpi < 451) "2x" else "3x"
        }
    }

    internal val defaultLanguage: String? = LocaleManager.getInstance().getLanguage(application)
    private val database: LocalStore = database.relationDao
    /**
     * Only the value present when the stored map is first built is copied. If it is still null
     * then, nothing from storage is used.
     */
    internal val headersLiveData = this.database.observeHeaders()
    private val densityBucket = DensityHelper.computeDensityBucket(application)
    private val extraParams by lazy { ResponseProvider() }
    /**
     * Built on first access. The user's auth state decides the token, replacing any stored value:
     * it is set for an authenticated user and removed otherwise. A "language" entry is added only
     * when storage had none.
     */
    private val headers by lazy {
        val map = androidx.collection.ArrayMap<String?, String?>()
        val userInfo = local.get().userInfo
        headersLiveData.value?.let(map::putAll)
        if (userInfo != null && userInfo.isAuthenticated()) {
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

    /**
     * These run first so that the stored map and the density bucket can replace "language" and
     * "resolution".
     */
    private fun addDefaultHeaders(builder: Request.Builder) {
        builder.header("language", "vi")
        builder.header("platform", "android")
        builder.header("version", "1.8.7")
        builder.header("resolution", "x2")
        builder.header("X-App-Version", "1.8.7")
    }

    /**
     * Skips any entry whose key or value is null or blank after trimming, so a stored null
     * language leaves the earlier "vi" in place.
     */
    private fun addStoredHeaders(builder: Request.Builder) {
        synchronized(headers) {
            for (entry in headers) {
                val key = entry.key?.trim()
                val value = entry.value?.trim()
                if (key != null && key.isNotEmpty() && value != null && value.isNotEmpty()) {
                    builder.header(key, value)
                }
            }
        }
    }

    private fun addResolution(builder: Request.Builder) {
        builder.header("resolution", densityBucket)
    }

    private fun addSessionHeader(builder: Request.Builder) {
        manager.get().sessionId?.trim()?.let {
            if (it.isNotEmpty()) builder.header("X-Session-Id", it)
        }
    }

    /**
     * Runs after the stored map, so a dynamic "language" of "de" replaces a stored "fr".
     */
    private fun addDynamicHeaders(builder: Request.Builder) {
        synchronized(dynamicHeaders) {
            for (entry in dynamicHeaders) {
                val key = entry.key?.trim()
                val value = entry.value?.trim()
                if (key != null && key.isNotEmpty() && value != null && value.isNotEmpty()) {
                    builder.header(key, value)
                }
            }
        }
    }

    /**
     * The rewritten request keeps the original method and body. Only its headers change.
     */
    internal fun proceed(chain: Interceptor.Chain, skipNetwork: Boolean): Response {
        val request = chain.request()
        val builder = request.newBuilder().method(request.method, request.body)
        addDefaultHeaders(builder)
        addStoredHeaders(builder)
        addResolution(builder)
        addDynamicHeaders(builder)
        addSessionHeader(builder)
        // With skipNetwork true, ResponseProvider is never asked, and the request always goes to
        // the chain.
        val response = if (!skipNetwork) extraParams.respond(RequestChain(chain, builder.build())) else null
        // Falls back to the chain when no response was produced.
        return response ?: chain.proceed(builder.build())
    }

    private fun saveHeadersAsync() {
        // Saving runs off the calling thread and writes a copy of the map.
        AsyncTask.execute {
            val snapshot = synchronized(headers) { androidx.collection.ArrayMap<String?, String?>(headers) }
            database.saveHeaders(snapshot)
        }
    }

    /**
     * skipNetwork defaults to true. All three timeouts are 60 seconds.
     */
    fun buildClient(skipNetwork: Boolean = true): OkHttpClient {
        return OkHttpClient.Builder().run {
            writeTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)
            addInterceptor(HeaderInterceptor(this@ApiClient, skipNetwork))
            build()
        }
    }

    /**
     * Afterwards the stored values for the same names apply again.
     */
    fun clearDynamicHeaders() {
        synchronized(dynamicHeaders) { dynamicHeaders.clear() }
    }

    /**
     * Setters on the stored map take its lock and then persist a snapshot. Their dynamic
     * counterparts are never saved.
     */
    fun setAppId(appId: String) {
        synchronized(headers) { headers["X-App-Id"] = appId }
        saveHeadersAsync()
    }

    /**
     * A null language is stored as null and skipped when headers are added.
     */
    fun setLanguage(language: String?) {
        synchronized(headers) { headers["language"] = language }
        saveHeadersAsync()
    }

    fun setDynamicLanguage(language: String?) {
        synchronized(dynamicHeaders) { dynamicHeaders["language"] = language }
    }

    fun setAuthToken(token: String?) {
        synchronized(headers) { headers["X-Brivinix-Auth"] = token }
        saveHeadersAsync()
    }

    fun setDynamicAuthToken(token: String?) {
        synchronized(dynamicHeaders) { dynamicHeaders["X-Brivinix-Auth"] = token }
    }
}
