/*
 * Maps order status strings, CREATED through CANCEL, to constants, with $UNKNOWN catching statuses
 * not listed.
 */
package com.sylatra.data.type;

public enum OrderStatus {
  CREATED("CREATED"),

  PREPARING("PREPARING"),

  SHIPPING("SHIPPING"),

  SUCCESS("SUCCESS"),

  FAIL("FAIL"),

  REFUNDED("REFUNDED"),

  CANCEL("CANCEL"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  OrderStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Lookup compares raw values only and imposes no order between statuses; null or unmatched input
   * gives $UNKNOWN.
   */
  public static OrderStatus safeValueOf(String rawValue) {
    for (OrderStatus value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
