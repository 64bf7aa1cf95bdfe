/*
 * Maps map type strings, GOOGLE or GOONG, to constants, with $UNKNOWN for other values.
 */
package com.sylatra.data.type;

public enum MapType {
  GOOGLE("GOOGLE"),

  GOONG("GOONG"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MapType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Matching is exact, so a null or differently cased name returns $UNKNOWN.
   */
  public static MapType safeValueOf(String rawValue) {
    for (MapType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
