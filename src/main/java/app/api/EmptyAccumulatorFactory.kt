/*
 * Builds a new, empty ProductAccumulator on every call, so no two calls return the same instance.
 */
package app.api

import app.converter.ProductAccumulator

internal object EmptyAccumulatorFactory : () -> ProductAccumulator {
    override fun invoke(): ProductAccumulator {
        return ProductAccumulator()
    }
}
