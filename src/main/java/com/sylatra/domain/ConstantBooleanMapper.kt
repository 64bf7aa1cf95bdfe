/*
 * Maps any Boolean to the same Optional given at construction, ignoring the input value.
 */
package com.sylatra.domain

import com.google.common.base.Optional

internal class ConstantBooleanMapper(private val source: Optional<String>) : (Boolean) -> Optional<String> {
    override fun invoke(aBoolean: Boolean): Optional<String> {
        return source
    }
}
