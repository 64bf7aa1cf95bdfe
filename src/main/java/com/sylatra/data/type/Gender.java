/*
 * Maps gender strings to constants, with $UNKNOWN for unrecognised input.
 */
package com.sylatra.data.type;

public enum Gender {
  MALE("MALE"),

  FEMALE("FEMALE"),

  UNKNOWN("UNKNOWN"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Gender(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * "UNKNOWN" matches the listed UNKNOWN constant; only unlisted or null input falls through to
   * $UNKNOWN.
   */
  public static Gender safeValueOf(String rawValue) {
    for (Gender value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
