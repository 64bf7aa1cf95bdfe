/*
 * Maps promotion type strings, such as DISCOUNT, BOGO or FREE_SHIPPING, to constants, with
 * $UNKNOWN as fallback.
 */
package com.sylatra.data.type;

public enum PromotionType {
  DISCOUNT("DISCOUNT"),

  BOGO("BOGO"),

  MULTIBUYS("MULTIBUYS"),

  FREE_SHIPPING("FREE_SHIPPING"),

  GIFT("GIFT"),

  BUYMORE_GETMORE("BUYMORE_GETMORE"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PromotionType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Full-string, case-sensitive match; "BUYMORE_GETMORE" must arrive with its underscore intact,
   * otherwise $UNKNOWN is returned.
   */
  public static PromotionType safeValueOf(String rawValue) {
    for (PromotionType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
