/*
 * Passes the id unchanged to the query builder, with no check, and returns the built query; usable
 * wherever a (String) -> GetCustomerStatusQuery function is taken.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.query.GetCustomerStatusQuery

/**
 * Builds a customer status query for the given id.
 */
internal object CreateCustomerStatusQuery : (String) -> GetCustomerStatusQuery {
    override fun invoke(it: String): GetCustomerStatusQuery =
        GetCustomerStatusQuery.builder().id(it).build()
}
