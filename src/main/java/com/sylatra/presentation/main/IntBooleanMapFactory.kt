/*
 * Supplies a new empty ArrayMap from Int keys to Boolean values on each call.
 */
package com.sylatra.presentation.main

import androidx.collection.ArrayMap

internal object IntBooleanMapFactory : () -> ArrayMap<Int, Boolean> {
    override fun invoke(): ArrayMap<Int, Boolean> {
        return ArrayMap()
    }
}
