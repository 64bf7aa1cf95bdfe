/*
 * Converts ad display mode strings to constants and back, with $UNKNOWN for any string not listed.
 */
package com.sylatra.data.type;

public enum AdsDisplayType {
  FULL_ADS("FULL_ADS"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  AdsDisplayType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Match is exact and case-sensitive; null matches nothing and so yields $UNKNOWN.
   */
  public static AdsDisplayType safeValueOf(String rawValue) {
    for (AdsDisplayType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
