/*
 * Maps provider strings (PASSWORD, FACEBOOK, APPLE, GOOGLE) to constants, with $UNKNOWN for other
 * providers.
 */
package com.sylatra.data.type;

public enum Provider {
  PASSWORD("PASSWORD"),

  FACEBOOK("FACEBOOK"),

  APPLE("APPLE"),

  GOOGLE("GOOGLE"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Provider(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Lookup is exact; a null or lower-case provider name returns $UNKNOWN instead of throwing.
   */
  public static Provider safeValueOf(String rawValue) {
    for (Provider value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
