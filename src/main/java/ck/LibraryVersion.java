/*
 * Reports the version that the shared library version registry gives for firebase-auth, with a
 * fixed fallback.
 */
package ck;

import android.text.TextUtils;



public final class LibraryVersion {
    static String getVersion() {
        return readVersion("firebase-auth");
    }

    private static String readVersion(String libraryName) {
        String version = com.google.android.gms.common.internal.LibraryVersion.getInstance().getVersion(libraryName);
        // Null, empty and the literal UNKNOWN all map to "-1", so callers never get a null or
        // empty string.
        if (TextUtils.isEmpty(version) || version.equals("UNKNOWN")) {
            return "-1";
        }
        return version;
    }
}
