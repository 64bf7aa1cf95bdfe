/*
 * Maps referral template type strings, SMS, EMAIL or FACEBOOK, to constants, with $UNKNOWN for
 * unrecognised types.
 */
package com.sylatra.data.type;

public enum ReferralTemplateType {
  SMS("SMS"),

  EMAIL("EMAIL"),

  FACEBOOK("FACEBOOK"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ReferralTemplateType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans values() in declaration order and returns the exact match; null or unlisted input yields
   * $UNKNOWN.
   */
  public static ReferralTemplateType safeValueOf(String rawValue) {
    for (ReferralTemplateType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
