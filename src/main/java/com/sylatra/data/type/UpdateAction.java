/*
 * Lists update actions with their GraphQL strings. safeValueOf returns the constant whose string
 * matches exactly, and $UNKNOWN otherwise, null included.
 */
package com.sylatra.data.type;

public enum UpdateAction {
  NONE("NONE"),

  RECOMMEND("RECOMMEND"),

  FORCE("FORCE"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  UpdateAction(String rawValue) {
    this.rawValue = rawValue;
  }

  public static UpdateAction safeValueOf(String rawValue) {
    for (UpdateAction enumValue : values()) {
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
