/*
 * Maps stock status strings, IN_STOCK through OUT_OF_BUSINESS, to constants, with $UNKNOWN for
 * unrecognised statuses.
 */
package com.sylatra.data.type;

public enum StockStatus {
  IN_STOCK("IN_STOCK"),

  OUT_OF_STOCK("OUT_OF_STOCK"),

  IN_FUTURE("IN_FUTURE"),

  OUT_OF_BUSINESS("OUT_OF_BUSINESS"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  StockStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Whole-string match: "IN_STOCK" returns IN_STOCK, never OUT_OF_STOCK, even though one contains
   * the other.
   */
  public static StockStatus safeValueOf(String rawValue) {
    for (StockStatus value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
