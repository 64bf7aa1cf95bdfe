/*
 * Maps BrivinixBox schedule type strings, ONCE or REPEAT, to constants, with $UNKNOWN covering
 * anything else.
 */
package com.sylatra.data.type;

public enum BrivinixBoxScheduleType {
  ONCE("ONCE"),

  REPEAT("REPEAT"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BrivinixBoxScheduleType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans values() in order; because each raw value is unique, at most one constant can match.
   */
  public static BrivinixBoxScheduleType safeValueOf(String rawValue) {
    for (BrivinixBoxScheduleType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
