/*
 * Turns a GraphQL error into an int by reading its errorCode attribute as a Number, falling back
 * to 0.
 */
package extensions

import com.apollographql.apollo.api.Error

/**
 * Rank of one GraphQL error: the numeric "errorCode" the server puts beside its message, or 0
 * when the error carries none.
 */
object ErrorRank {
    fun rank(error: Error): Int = (error.customAttributes()["errorCode"] as? Number)?.toInt() ?: 0
}
