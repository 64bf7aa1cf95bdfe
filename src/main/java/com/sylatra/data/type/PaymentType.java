/*
 * Maps payment method strings, thirteen listed types from COD to WIRE_TRANSFER, to constants, with
 * $UNKNOWN for unlisted methods.
 */
package com.sylatra.data.type;

public enum PaymentType {
  COD("COD"),

  CREDIT_CARD("CREDIT_CARD"),

  SCB("SCB"),

  SCB_ATM("SCB_ATM"),

  SCB_CREDIT_CARD("SCB_CREDIT_CARD"),

  ATM("ATM"),

  MOMO("MOMO"),

  DEBIT("DEBIT"),

  CONSIGNMENT("CONSIGNMENT"),

  WALLET("WALLET"),

  ZALO_PAY("ZALO_PAY"),

  CARD_OD("CARD_OD"),

  WIRE_TRANSFER("WIRE_TRANSFER"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PaymentType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Whole-string match only: "SCB" returns SCB and never SCB_ATM or SCB_CREDIT_CARD, because
   * equals is not a prefix test.
   */
  public static PaymentType safeValueOf(String rawValue) {
    for (PaymentType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
