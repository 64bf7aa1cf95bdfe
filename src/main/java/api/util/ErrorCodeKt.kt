package api.util

import java.math.BigDecimal
import api.ApiResult

/**
 * Throws ClassCastException when "errorCode" is absent or not a BigDecimal; fractional parts are
 * truncated.
 */
val ApiResult.errorCode: Int
    get() = (data["errorCode"] as BigDecimal).toInt()
