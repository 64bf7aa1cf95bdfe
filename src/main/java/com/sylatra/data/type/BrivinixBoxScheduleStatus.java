/*
 * Maps BrivinixBox schedule status strings (SCHEDULING, FINISHED, CANCELED) to constants, with
 * $UNKNOWN for unlisted values.
 */
package com.sylatra.data.type;

public enum BrivinixBoxScheduleStatus {
  SCHEDULING("SCHEDULING"),

  FINISHED("FINISHED"),

  CANCELED("CANCELED"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BrivinixBoxScheduleStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Comparison is exact, so "CANCELLED" with two Ls finds no match and yields $UNKNOWN.
   */
  public static BrivinixBoxScheduleStatus safeValueOf(String rawValue) {
    for (BrivinixBoxScheduleStatus value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
