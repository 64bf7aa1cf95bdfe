/*
 * Maps level strings (INSIDER, STAR, VIP, PREMIUM) to constants, with $UNKNOWN for values not
 * listed.
 */
package com.sylatra.data.type;

public enum LevelType {
  INSIDER("INSIDER"),

  STAR("STAR"),

  VIP("VIP"),

  PREMIUM("PREMIUM"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  LevelType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Declaration order drives the scan but never changes the result, since raw values are distinct.
   */
  public static LevelType safeValueOf(String rawValue) {
    for (LevelType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
