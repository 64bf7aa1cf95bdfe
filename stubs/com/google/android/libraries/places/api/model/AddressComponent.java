// Stand-in for the Places SDK (com.google.android.libraries.places, not served): one part of a
// place's address (street number, route, district...), with its types.
package com.google.android.libraries.places.api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Collections;
import java.util.List;

public final class AddressComponent {
  private final List<String> types;
  private final String shortName;

  /**
   * Keeps no long name, so the SDK's getName is missing here.
   */
  AddressComponent(List<String> types, String shortName) {
    this.types = Collections.unmodifiableList(types);
    this.shortName = shortName;
  }

  @NonNull
  public List<String> getTypes() {
    return types;
  }

  @Nullable
  public String getShortName() {
    return shortName;
  }
}
