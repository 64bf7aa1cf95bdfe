/*
 * Maps payment status strings, from SUCCESS to REFUND_FAIL, to constants, with $UNKNOWN for
 * anything else.
 */
package com.sylatra.data.type;

public enum PaymentStatus {
  SUCCESS("SUCCESS"),

  FAIL("FAIL"),

  PROCESSING("PROCESSING"),

  UNPAID("UNPAID"),

  REFUNDED("REFUNDED"),

  REFUNING("REFUNING"),

  REFUND_FAIL("REFUND_FAIL"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PaymentStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * "FAIL" returns FAIL while "FAILED" returns $UNKNOWN, since equals compares whole strings
   * exactly.
   */
  public static PaymentStatus safeValueOf(String rawValue) {
    for (PaymentStatus value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
