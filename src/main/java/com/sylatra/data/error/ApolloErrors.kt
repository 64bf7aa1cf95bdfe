package com.sylatra.data.error

import com.apollographql.apollo.api.Error as ErrorItem
import extensions.ErrorRank

class ApolloErrors(val errors: List<ErrorItem>) : Exception() {
    // Lowest positive rank among the errors, or 0 when none has one
    val minCode = errors
        .filter { ErrorRank.rank(it) > 0 }
        .minByOrNull { ErrorRank.rank(it) }
        ?.let { ErrorRank.rank(it) } ?: 0

    /**
     * Throws IndexOutOfBoundsException when the list is empty; only the first error's message is
     * reported.
     */
    override val message: String?
        get() = errors[0].message()

}
