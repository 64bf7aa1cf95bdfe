/*
 * Forwards the chain's own request unchanged and returns whatever the rest of the chain answers or
 * throws.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Produces the response for a request whose headers the API client has prepared: the chain it
 * gets carries the prepared request, which goes on down the interceptor chain.
 */
class ResponseProvider {

    fun respond(chain: Interceptor.Chain): Response? {
        return chain.proceed(chain.request())
    }
}
