/*
 * Maps category type strings, PARENT or LEAF, to constants, with $UNKNOWN for unrecognised input.
 */
package com.sylatra.data.type;

public enum CategoryType {
  PARENT("PARENT"),

  LEAF("LEAF"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CategoryType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Exact-match lookup; null or differently cased text returns $UNKNOWN rather than throwing.
   */
  public static CategoryType safeValueOf(String rawValue) {
    for (CategoryType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
