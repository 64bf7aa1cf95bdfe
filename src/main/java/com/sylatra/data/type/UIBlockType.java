/*
 * Lists UI block kinds, each tied to the exact string it carries in GraphQL data. safeValueOf maps
 * such strings back to constants without throwing.
 */
package com.sylatra.data.type;

public enum UIBlockType {
  FEATURED("FEATURED"),

  CATEGORY("CATEGORY"),

  COMPANY("COMPANY"),

  PRODUCT_CARD("PRODUCT_CARD"),

  CARD("CARD"),

  PRODUCT_GROUP("PRODUCT_GROUP"),

  STANDARD("STANDARD"),

  KEYWORD("KEYWORD"),

  BRAND("BRAND"),

  ARTICLE("ARTICLE"),

  DYNAMIC_PRODUCT_GROUP("DYNAMIC_PRODUCT_GROUP"),

  RECENT_ORDER_PRODUCT("RECENT_ORDER_PRODUCT"),

  FAVORITE_PRODUCT("FAVORITE_PRODUCT"),

  RANDOM_PRODUCT_CATEGORY("RANDOM_PRODUCT_CATEGORY"),

  RANDOM_PRODUCT_SUBCATEGORY("RANDOM_PRODUCT_SUBCATEGORY"),

  PRODUCT("PRODUCT"),

  PROMOTION("PROMOTION"),

  ARTICLE_GROUP("ARTICLE_GROUP"),

  FEATURE_BANNER_GROUP("FEATURE_BANNER_GROUP"),

  JUST_FOR_YOU("JUST_FOR_YOU"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  UIBlockType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Searches all constants linearly and case-sensitively by raw string. Anything unmatched,
   * including null and other casing such as "featured", returns $UNKNOWN instead of throwing as
   * valueOf would.
   */
  public static UIBlockType safeValueOf(String rawValue) {
    for (UIBlockType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }

  public String rawValue() {
    return rawValue;
  }
}
