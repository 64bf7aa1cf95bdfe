/*
 * Binds a request code to a callback taking a nullable result.
 */
package com.norvonor.lib.app

interface ResultObserver<T> {
    fun getRequestCode(): Int
    fun onChanged(result: T?): Boolean
}
