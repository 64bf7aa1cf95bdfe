/*
 * Maps currency code strings, USD, VND or COIN, to constants, with $UNKNOWN for codes not listed.
 */
package com.sylatra.data.type;

public enum CurrencyCode {
  USD("USD"),

  VND("VND"),

  COIN("COIN"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CurrencyCode(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * "EUR" matches no raw value here, so the loop ends and $UNKNOWN is returned.
   */
  public static CurrencyCode safeValueOf(String rawValue) {
    for (CurrencyCode value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
