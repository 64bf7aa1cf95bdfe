/*
 * Turns asset kind strings (IMAGE, VIDEO, YOUTUBE) into constants, with $UNKNOWN for anything
 * else.
 */
package com.sylatra.data.type;

public enum AssetType {
  IMAGE("IMAGE"),

  VIDEO("VIDEO"),

  YOUTUBE("YOUTUBE"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  AssetType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Lower-case "video" finds nothing, since equals is case-sensitive, and returns $UNKNOWN.
   */
  public static AssetType safeValueOf(String rawValue) {
    for (AssetType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
