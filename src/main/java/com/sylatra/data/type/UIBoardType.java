/*
 * Lists UI board kinds with their GraphQL strings. safeValueOf maps an exact string back to its
 * constant and returns $UNKNOWN for any other input, including null.
 */
package com.sylatra.data.type;

public enum UIBoardType {
  HOME("HOME"),

  CATEGORY("CATEGORY"),

  COMPANY("COMPANY"),

  RECIPE("RECIPE"),

  SEARCH("SEARCH"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  UIBoardType(String rawValue) {
    this.rawValue = rawValue;
  }

  public static UIBoardType safeValueOf(String rawValue) {
    for (UIBoardType enumValue : values()) {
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
