/*
 * Base for parcelable tracking actions that come back as their own concrete subclass when
 * unparcelled. writeToParcel writes the class name before the subclass payload from writeTo.
 * CREATOR reads that name, loads the class by reflection, builds it through its no-arg constructor
 * and lets readFrom restore the payload. Any failure along that path falls back to Empty.
 */
package com.sylatra.others.tracking

import android.os.Parcel
import android.os.Parcelable
import app.ext.reportError
import com.sylatra.others.tracking.function.Empty

abstract class TrackingFunction : Parcelable {
    /**
     * Skips the class name written by [writeToParcel].
     */
    constructor(parcel: Parcel) {
        parcel.readString()
    }

    constructor()

    abstract fun track()
    abstract fun writeTo(parcel: Parcel, flags: Int)
    abstract fun readFrom(parcel: Parcel)

    final override fun describeContents(): Int = 0

    /**
     * Final so that every parcel starts with the class name that CREATOR and the Parcel
     * constructor expect.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(javaClass.name)
        writeTo(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TrackingFunction> {
        override fun createFromParcel(parcel: Parcel): TrackingFunction {
            val className = parcel.readString()
            var clazz: Class<*>? = null
            if (className != null) {
                try {
                    clazz = Class.forName(className)
                } catch (error: ClassNotFoundException) {
                    error.reportError()
                }
            }

            // Null names, unknown classes and classes that are not subclasses skip instantiation
            // and return Empty.
            if (clazz != null && TrackingFunction::class.java.isAssignableFrom(clazz)) {
                try {
                    return (clazz.newInstance() as TrackingFunction)
                        .apply { readFrom(parcel) }
                } catch (error: Exception) {
                    error.reportError()
                }
            }

            return Empty
        }

        override fun newArray(size: Int): Array<TrackingFunction?> = arrayOfNulls(size)
    }
}
