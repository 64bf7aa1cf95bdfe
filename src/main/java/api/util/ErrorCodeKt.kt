/*
 * Reads a GraphQL error's errorCode attribute as an Int; a missing or non-BigDecimal value makes
 * the cast throw.
 */
package api.util

import java.math.BigDecimal
import com.apollographql.apollo.api.Error

val Error.errorCode: Int
    get() = (customAttributes()["errorCode"] as BigDecimal).toInt()
