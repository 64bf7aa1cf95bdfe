/*
 * Maps reward unit strings, COIN, PERCENT or SELECTION, to constants, with $UNKNOWN as fallback.
 */
package com.sylatra.data.type;

public enum RewardUnit {
  COIN("COIN"),

  PERCENT("PERCENT"),

  SELECTION("SELECTION"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  RewardUnit(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Exact-match scan over values(); null or unlisted text returns $UNKNOWN rather than throwing.
   */
  public static RewardUnit safeValueOf(String rawValue) {
    for (RewardUnit value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
