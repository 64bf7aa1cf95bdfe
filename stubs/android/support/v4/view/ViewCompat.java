/*
 * Stand-in for the support library's android.support.v4.view.ViewCompat, as far as viewpropertyobjectanimator
 * 1.4.5 (built on the old support library) calls it; Gradle's jetifier pointed it at androidx's ViewCompat
 * for the original build, and this hands on to that.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isAttachedToWindow(View view) {
        return androidx.core.view.ViewCompat.isAttachedToWindow(view);
    }
}
