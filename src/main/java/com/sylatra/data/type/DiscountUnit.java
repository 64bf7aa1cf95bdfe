/*
 * Maps discount unit strings, AMOUNT or PERCENT, to constants, with $UNKNOWN for anything else.
 */
package com.sylatra.data.type;

public enum DiscountUnit {
  AMOUNT("AMOUNT"),

  PERCENT("PERCENT"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  DiscountUnit(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * "PERCENTAGE" finds no match here, since this enum lists PERCENT, and so returns $UNKNOWN.
   */
  public static DiscountUnit safeValueOf(String rawValue) {
    for (DiscountUnit value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
