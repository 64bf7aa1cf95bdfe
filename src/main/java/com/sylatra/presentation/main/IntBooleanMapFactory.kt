package com.sylatra.presentation.main

import androidx.collection.a_2

/**
 * Each call returns a new, empty map.
 */
internal object IntBooleanMapFactory : () -> a_2<Int, Boolean> {
    override fun invoke(): a_2<Int, Boolean> {
        return a_2()
    }
}
