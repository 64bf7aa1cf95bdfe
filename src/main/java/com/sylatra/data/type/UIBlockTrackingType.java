/*
 * Maps UI block tracking event strings, VIEW_BLOCK, VIEW_PRODUCT or ADD_TO_CART, to constants,
 * with $UNKNOWN as fallback.
 */
package com.sylatra.data.type;

public enum UIBlockTrackingType {
  VIEW_BLOCK("VIEW_BLOCK"),

  VIEW_PRODUCT("VIEW_PRODUCT"),

  ADD_TO_CART("ADD_TO_CART"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  UIBlockTrackingType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Compares each raw value exactly; null or unlisted event names return $UNKNOWN rather than
   * throwing.
   */
  public static UIBlockTrackingType safeValueOf(String rawValue) {
    for (UIBlockTrackingType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
