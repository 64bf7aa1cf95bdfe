/*
 * Maps transaction direction strings, IN or OUT, to constants, with $UNKNOWN for anything else.
 */
package com.sylatra.data.type;

public enum TransactionType {
  IN("IN"),

  OUT("OUT"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  TransactionType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Lower-case "in" fails the case-sensitive equals and returns $UNKNOWN.
   */
  public static TransactionType safeValueOf(String rawValue) {
    for (TransactionType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
