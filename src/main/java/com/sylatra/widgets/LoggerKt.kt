package com.sylatra.widgets

// Intentionally a no-op.
fun logDebug(jClass: Class<*>, logMessage: String) {
}

// Intentionally a no-op.
fun logVerbose(jClass: Class<*>, logMessage: String) {
}

// Intentionally a no-op.
fun logDebug(logMessage: String) {
}
