/*
 * Maps product type strings, from NORMAL to GIFT, to constants, with $UNKNOWN for types not
 * listed.
 */
package com.sylatra.data.type;

public enum ProductType {
  NORMAL("NORMAL"),

  VEGETABLE("VEGETABLE"),

  FRUIT("FRUIT"),

  ALCOHOL("ALCOHOL"),

  PRODUCT_COMBO("PRODUCT_COMBO"),

  BRIVINIX_BOX("BRIVINIX_BOX"),

  GIFT("GIFT"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ProductType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Returns the single constant whose raw value equals the input; null or unlisted text yields
   * $UNKNOWN rather than an exception.
   */
  public static ProductType safeValueOf(String rawValue) {
    for (ProductType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
