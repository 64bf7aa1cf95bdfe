/*
 * Maps main block type strings, HEADER, FOOTER, BODY, SEARCH or CATEGORY, to constants, with
 * $UNKNOWN as fallback.
 */
package com.sylatra.data.type;

public enum MainBlockType {
  HEADER("HEADER"),

  FOOTER("FOOTER"),

  BODY("BODY"),

  SEARCH("SEARCH"),

  CATEGORY("CATEGORY"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MainBlockType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Walks values() comparing raw values exactly; null or an unlisted block name returns $UNKNOWN.
   */
  public static MainBlockType safeValueOf(String rawValue) {
    for (MainBlockType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
