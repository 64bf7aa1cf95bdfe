/*
 * Wraps a payload's shipping, discount-code and line-item errors in one exception. During
 * construction, resolveCode picks a single error by priority and stores its code, type and
 * message. The message property and toString then report that choice. isValid is true when a code
 * was found or when the shipping error or either list holds anything.
 */
package com.sylatra.data.error

import app.model2.DiscountCodeError
import app.model2.LineItemErrorModel
import app.model2.ShippingErrorModel

class PayloadErrors(
    private val shippingError: ShippingErrorModel?,
    val discountCodeErrors: List<DiscountCodeError>,
    val lineItemErrors: List<LineItemErrorModel>,
    val requestTime: Long,
    val requestCount: Long,
    val retryCount: Long,
    private val payload: Any?
) : Exception() {

    enum class ErrorType {
        LineItemError, ShippingError, DiscountCodeError
    }

    private var errorMessage: String? = null
    var errorType: ErrorType = ErrorType.LineItemError
        private set
    /**
     * This initialiser runs after errorMessage and errorType are initialised, so declaring those
     * fields below this one would reset the values resolveCode sets.
     */
    var code: Long = resolveCode()
        private set

    override val message: String?
        get() = errorMessage ?: super.message

    val isValid: Boolean
        get() = code != 0L
                || shippingError != null
                || discountCodeErrors.isNotEmpty()
                || lineItemErrors.isNotEmpty()

    // Picks the reported error by a fixed priority and records its message and type
    private fun resolveCode(): Long {
        // The order is line-item code 2, then 4, then the first discount error, then line-item 1,
        // 3, 6 or 7, then shipping, then line-item 5. For example, with line items coded 1 and 4
        // the code becomes 4. If nothing matches, the result is 0 with type LineItemError.
        errorType = ErrorType.LineItemError

        lineItemErrors.firstOrNull { it.errorCode == 2L }?.apply {
            this@PayloadErrors.errorMessage = this.errorMessage
            return this.errorCode!!
        }

        lineItemErrors.firstOrNull { it.errorCode == 4L }?.apply {
            this@PayloadErrors.errorMessage = this.errorMessage
            return this.errorCode!!
        }

        errorType = ErrorType.DiscountCodeError
        if (discountCodeErrors.isNotEmpty()) {
            errorMessage = discountCodeErrors[0].errorMessage
            return discountCodeErrors[0].errorCode!!
        }

        errorType = ErrorType.LineItemError
        lineItemErrors.firstOrNull { it.errorCode == 1L }?.apply {
            this@PayloadErrors.errorMessage = this.errorMessage
            return this.errorCode!!
        }

        lineItemErrors.firstOrNull { it.errorCode == 3L }?.apply {
            this@PayloadErrors.errorMessage = this.errorMessage
            return this.errorCode!!
        }

        lineItemErrors.firstOrNull { targetCodes.contains(it.errorCode) }?.apply {
            this@PayloadErrors.errorMessage = this.errorMessage
            return this.errorCode!!
        }

        // The type is set before each check so it names whichever branch returns. A null errorCode
        // on the chosen error makes the non-null assertion throw.
        errorType = ErrorType.ShippingError
        if (shippingError != null) {
            errorMessage = "shippingError"
            return shippingError.errorCode!!
        }

        errorType = ErrorType.LineItemError
        lineItemErrors.firstOrNull { it.errorCode == 5L }?.apply {
            this@PayloadErrors.errorMessage = this.errorMessage
            return this.errorCode!!
        }

        return 0L
    }

    override fun toString(): String {
        return """PayloadErrors(message="$message", isValid=$isValid, type=$errorType, code=$code)"""
    }

    companion object {
        val targetCodes = arrayListOf<Long>(6,7)
    }
}
