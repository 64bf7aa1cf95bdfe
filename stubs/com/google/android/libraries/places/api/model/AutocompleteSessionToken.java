// Stand-in for the Places SDK (com.google.android.libraries.places, not served): the token that
// groups the autocomplete requests of one search session.
package com.google.android.libraries.places.api.model;

import androidx.annotation.NonNull;
import java.util.UUID;

public final class AutocompleteSessionToken {
  private final String id;

  private AutocompleteSessionToken(String id) {
    this.id = id;
  }

  @NonNull
  public static AutocompleteSessionToken newInstance() {
    return new AutocompleteSessionToken(UUID.randomUUID().toString());
  }

  @Override
  public String toString() {
    return id;
  }
}
