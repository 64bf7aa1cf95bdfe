/*
 * Ignores the Boolean it receives and returns the Single given to its constructor on every call.
 */
package app.cart

import io.reactivex.Single
import io.reactivex.SingleSource

class ConstantResultMapper<T>(private val flow: Single<T>) : (Boolean) -> SingleSource<T> {
    override fun invoke(value: Boolean): SingleSource<T> {
        return flow
    }
}
