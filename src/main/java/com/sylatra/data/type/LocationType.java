/*
 * Maps location type strings (LANDED, APARTMENT, OFFICE) to constants, with $UNKNOWN for anything
 * else.
 */
package com.sylatra.data.type;

public enum LocationType {
  LANDED("LANDED"),

  APARTMENT("APARTMENT"),

  OFFICE("OFFICE"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  LocationType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * "Apartment" fails the case-sensitive equals against "APARTMENT" and so returns $UNKNOWN.
   */
  public static LocationType safeValueOf(String rawValue) {
    for (LocationType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
