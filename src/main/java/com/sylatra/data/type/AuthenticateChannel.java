/*
 * Maps authentication channel strings, EMAIL or SMS, to constants, and rawValue gives the string
 * back.
 */
package com.sylatra.data.type;

public enum AuthenticateChannel {
  EMAIL("EMAIL"),

  SMS("SMS"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  AuthenticateChannel(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Returns the first constant whose raw value equals the input; null or unknown text gets
   * $UNKNOWN.
   */
  public static AuthenticateChannel safeValueOf(String rawValue) {
    for (AuthenticateChannel value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
