/*
 * Supplies a new ResolvableLiveData of Int each time it is invoked.
 */
package app.viewmodel

import com.norvonor.lib.app.ResolvableLiveData

internal object IntResolvableProvider : Function0<ResolvableLiveData<Int>> {
    override fun invoke(): ResolvableLiveData<Int> {
        return ResolvableLiveData()
    }
}
