package app.cart

import reactive.Flow
import reactive.FlowSource

/**
 * Ignores the incoming Boolean and always returns the flow it was built with.
 */
class ConstantResultMapper(private val flow: Flow) : (Boolean) -> FlowSource {
    override fun invoke(value: Boolean): FlowSource {
        return flow
    }
}
