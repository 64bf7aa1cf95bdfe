/*
 * Function object that makes a new, empty ResolvableLiveData of String on each call.
 */
package com.sylatra.presentation.scope.activity.checkout

import com.norvonor.lib.app.ResolvableLiveData

internal object ResolvableStringFactory : () -> ResolvableLiveData<String> {
    override fun invoke(): ResolvableLiveData<String> = ResolvableLiveData()
}
