package com.sylatra.presentation.main

import androidx.collection.a_2
import androidx.fragment.app.Fragment

/**
 * Each call returns a new, empty map.
 */
internal object IntFragmentMapFactory : () -> a_2<Int, Fragment> {
    override fun invoke(): a_2<Int, Fragment> {
        return a_2()
    }
}
