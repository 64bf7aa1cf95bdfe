/*
 * Maps platform strings, IOS, ANDROID or WEB, to constants, with $UNKNOWN for other platforms.
 */
package com.sylatra.data.type;

public enum Platform {
  IOS("IOS"),

  ANDROID("ANDROID"),

  WEB("WEB"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Platform(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * "iOS" fails the case-sensitive comparison with "IOS" and returns $UNKNOWN.
   */
  public static Platform safeValueOf(String rawValue) {
    for (Platform value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
