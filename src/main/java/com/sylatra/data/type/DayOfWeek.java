/*
 * Days of the week as the API names them, plus a catch-all for names this enum does not list.
 */
package com.sylatra.data.type;

public enum DayOfWeek {
  MONDAY("MONDAY"),

  TUESDAY("TUESDAY"),

  WEDNESDAY("WEDNESDAY"),

  THURSDAY("THURSDAY"),

  FRIDAY("FRIDAY"),

  SATURDAY("SATURDAY"),

  SUNDAY("SUNDAY"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  DayOfWeek(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Compares the text exactly and with case, so "monday" or null returns $UNKNOWN instead of
   * throwing as valueOf would.
   */
  public static DayOfWeek safeValueOf(String rawValue) {
    for (DayOfWeek value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
