/*
 * Maps reward type strings, NONE plus eight named rewards, to constants, with $UNKNOWN for values
 * not listed.
 */
package com.sylatra.data.type;

public enum RewardType {
  NONE("NONE"),

  CASH_BACK_PER_ORDER("CASH_BACK_PER_ORDER"),

  BIRTH_DAY_GIFT("BIRTH_DAY_GIFT"),

  NEW_TIER_WELCOME_GIFT("NEW_TIER_WELCOME_GIFT"),

  REFER_A_FRIEND("REFER_A_FRIEND"),

  SOCIAL_ENGAGEMENT("SOCIAL_ENGAGEMENT"),

  EXCLUSIVE_SHOPPING_EVENTS("EXCLUSIVE_SHOPPING_EVENTS"),

  ANNUAL_HOLIDAY_GIFT("ANNUAL_HOLIDAY_GIFT"),

  FREES_SHIPPING_ALWAYS("FREES_SHIPPING_ALWAYS"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  RewardType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Input must equal a raw value character for character; "NONE" returns the listed NONE, whereas
   * null or unknown text returns $UNKNOWN, so callers can tell an explicit none from an
   * unrecognised value.
   */
  public static RewardType safeValueOf(String rawValue) {
    for (RewardType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
