// Stand-in for the Places SDK (com.google.android.libraries.places, not served): an autocomplete
// query, optionally limited to one country (ISO 3166-1 alpha-2).
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {
  private final String query;
  private final String country;

  private FindAutocompletePredictionsRequest(Builder builder) {
    this.query = builder.query;
    this.country = builder.country;
  }

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  @Nullable
  public String getQuery() {
    return query;
  }

  @Nullable
  public String getCountry() {
    return country;
  }

  /**
   * Only the query and a single country can be set; the SDK's builder also takes location bias or
   * restriction, type filters and several countries.
   */
  public static final class Builder {
    private String query;
    private String country;

    @NonNull
    public Builder setQuery(@Nullable String query) {
      this.query = query;
      return this;
    }

    @NonNull
    public Builder setCountry(@Nullable String country) {
      this.country = country;
      return this;
    }

    /** Sessions only group billing with the real service; the local list ignores them. */
    @NonNull
    public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
      return this;
    }

    @NonNull
    public FindAutocompletePredictionsRequest build() {
      return new FindAutocompletePredictionsRequest(this);
    }
  }
}
