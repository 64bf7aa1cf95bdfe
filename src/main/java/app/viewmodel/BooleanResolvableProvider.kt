/*
 * Supplies a new ResolvableLiveData of Boolean each time it is invoked.
 */
package app.viewmodel

import com.norvonor.lib.app.ResolvableLiveData

internal object BooleanResolvableProvider : Function0<ResolvableLiveData<Boolean>> {
    override fun invoke(): ResolvableLiveData<Boolean> {
        return ResolvableLiveData()
    }
}
