/*
 * Maps notification status strings (SEND, FAIL, SEEN) to constants, with $UNKNOWN for unrecognised
 * values.
 */
package com.sylatra.data.type;

public enum NotificationStatus {
  SEND("SEND"),

  FAIL("FAIL"),

  SEEN("SEEN"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  NotificationStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * "SENT" does not equal the raw value "SEND", so it returns $UNKNOWN.
   */
  public static NotificationStatus safeValueOf(String rawValue) {
    for (NotificationStatus value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
