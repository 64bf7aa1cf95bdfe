/*
 * A stateless no-op TrackingFunction singleton that CREATOR returns when a parcelled function
 * cannot be rebuilt.
 */
package com.sylatra.others.tracking.function

import android.os.Parcel
import com.sylatra.others.tracking.TrackingFunction

internal object Empty : TrackingFunction() {
    override fun readFrom(parcel: Parcel) = Unit
    override fun track() = Unit
    override fun writeTo(parcel: Parcel, flags: Int) = Unit
}
