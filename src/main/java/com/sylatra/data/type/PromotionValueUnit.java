/*
 * Maps promotion value unit strings, AMOUNT, PERCENTAGE or GIFT, to constants, with $UNKNOWN for
 * anything else.
 */
package com.sylatra.data.type;

public enum PromotionValueUnit {
  AMOUNT("AMOUNT"),

  PERCENTAGE("PERCENTAGE"),

  GIFT("GIFT"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PromotionValueUnit(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * "PERCENT" does not match PERCENTAGE here, since equals compares whole strings, so it returns
   * $UNKNOWN.
   */
  public static PromotionValueUnit safeValueOf(String rawValue) {
    for (PromotionValueUnit value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
