/*
 * Writes an error-level log entry, tagged with the simple name of the given class.
 */
package com.sylatra.widgets

import android.util.Log

/**
 * Unlike logDebug and logVerbose, errors are always written to the log, tagged with the class.
 */
fun logError(jClass: Class<*>, logMessage: String) {
    Log.e(jClass.simpleName, logMessage)
}
