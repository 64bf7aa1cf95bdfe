/*
 * Copies the Bundle (deepCopy from Android O, a shallow copy before it) and then removes every key
 * not listed.
 */
package com.sylatra.others.tracking.data

import android.os.Build
import android.os.Bundle

internal fun Bundle.filter(vararg keys: String): Bundle = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> deepCopy()
    else -> Bundle(this)
}.apply { keySet().toList().forEach { if (!keys.contains(it)) remove(it) } }
