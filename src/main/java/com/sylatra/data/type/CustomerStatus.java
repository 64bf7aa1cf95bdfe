/*
 * Maps customer status strings (INITIATED, VERIFIED, BLOCK) to constants, with $UNKNOWN as
 * fallback.
 */
package com.sylatra.data.type;

public enum CustomerStatus {
  INITIATED("INITIATED"),

  VERIFIED("VERIFIED"),

  BLOCK("BLOCK"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CustomerStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Comparison is exact, so "BLOCKED" does not match BLOCK and returns $UNKNOWN.
   */
  public static CustomerStatus safeValueOf(String rawValue) {
    for (CustomerStatus value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
