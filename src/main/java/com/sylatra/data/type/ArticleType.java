/*
 * Maps article kind strings, product or product group, to constants, falling back to $UNKNOWN.
 */
package com.sylatra.data.type;

public enum ArticleType {
  PRODUCT("PRODUCT"),

  PRODUCT_GROUP("PRODUCT_GROUP"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ArticleType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Linear scan of values() that never throws, returning $UNKNOWN for null or unmatched text.
   */
  public static ArticleType safeValueOf(String rawValue) {
    for (ArticleType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
