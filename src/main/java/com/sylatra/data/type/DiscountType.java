/*
 * Maps discount type strings, from NONE through DYNAMIC, to constants, with $UNKNOWN for
 * unrecognised values.
 */
package com.sylatra.data.type;

public enum DiscountType {
  NONE("NONE"),

  INVITATION("INVITATION"),

  PROMOTION("PROMOTION"),

  REDEEM("REDEEM"),

  REFERRAL("REFERRAL"),

  DYNAMIC("DYNAMIC"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  DiscountType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * NONE is a real listed value distinct from $UNKNOWN: "NONE" returns NONE, while null or
   * unlisted text returns $UNKNOWN.
   */
  public static DiscountType safeValueOf(String rawValue) {
    for (DiscountType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
