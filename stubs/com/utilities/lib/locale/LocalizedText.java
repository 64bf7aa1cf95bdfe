// Part of the stand-in for com.utilities.lib's localized views (not served): reads the string
// resource given as android:text in a layout.
package com.utilities.lib.locale;

import android.util.AttributeSet;

final class LocalizedText {
  private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  private LocalizedText() {
  }

  /** The resource id of android:text, or 0 when the text is missing or not a resource. */
  static int textResource(AttributeSet attrs) {
    return attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
  }
}
