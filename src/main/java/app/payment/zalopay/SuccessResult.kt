/*
 * Payment result for a successful payment. Its data is a map built once per instance on first
 * access, holding RESULT_STATUS set to PaymentSucceeded; the same map is returned on every later
 * read.
 */
package app.payment.zalopay

import com.sylatra.zalo.pay.ZaloPayWrapper

class SuccessResult internal constructor() : ZaloPayWrapper.PaymentResult {

    private val lazyResult: HashMap<String, Any?> by lazy(SuccessResultFactory)

    override val data
        get() = lazyResult

    /**
     * Shared function object; each call builds a new map, and the lazy delegate calls it at most
     * once per instance.
     */
    private object SuccessResultFactory : () -> HashMap<String, Any?> {
        override fun invoke(): HashMap<String, Any?> {
            return hashMapOf<String, Any?>().apply {
                put("RESULT_STATUS", ZaloPayWrapper.PaymentEvent.PaymentSucceeded)
            }
        }
    }

}
