package errorcode

import com.apollographql.apollo.api.Error

/**
 * The server's numeric code of an error (its "errorCode" attribute), or null when it has none.
 */
fun getErrorCode(error: Error?): Int? =
    (error?.customAttributes()?.get("errorCode") as? Number)?.toInt()
