/*
 * Supplies a new empty ArrayMap keyed by Int and holding Fragment values on each call.
 */
package com.sylatra.presentation.main

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment

internal object IntFragmentMapFactory : () -> ArrayMap<Int, Fragment> {
    override fun invoke(): ArrayMap<Int, Fragment> {
        return ArrayMap()
    }
}
