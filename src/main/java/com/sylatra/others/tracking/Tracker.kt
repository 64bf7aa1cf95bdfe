/*
 * Declares the tracking sink contract: screens and events with Bundle data, plus user
 * identification.
 */
package com.sylatra.others.tracking

import android.os.Bundle

internal interface Tracker {
    fun screen(screenName: String, data: Bundle)
    fun track(eventName: String, data: Bundle)
    fun identify(userId: String)
}
