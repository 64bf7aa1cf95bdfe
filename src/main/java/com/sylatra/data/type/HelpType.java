/*
 * Maps help type strings, PARENT or LEAF, to constants, with $UNKNOWN as fallback.
 */
package com.sylatra.data.type;

public enum HelpType {
  PARENT("PARENT"),

  LEAF("LEAF"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  HelpType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Lookup is exact and case-sensitive; null or unmatched input returns $UNKNOWN instead of
   * throwing.
   */
  public static HelpType safeValueOf(String rawValue) {
    for (HelpType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
