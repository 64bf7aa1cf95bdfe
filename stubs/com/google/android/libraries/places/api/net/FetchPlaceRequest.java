// Stand-in for the Places SDK (com.google.android.libraries.places, not served): a place details
// request for one place id and the fields wanted.
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;
import com.google.android.libraries.places.api.model.Place;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FetchPlaceRequest {
  private final String placeId;
  private final List<Place.Field> placeFields;

  private FetchPlaceRequest(String placeId, List<Place.Field> placeFields) {
    this.placeId = placeId;
    this.placeFields = Collections.unmodifiableList(new ArrayList<>(placeFields));
  }

  @NonNull
  public static Builder builder(@NonNull String placeId, @NonNull List<Place.Field> placeFields) {
    return new Builder(placeId, placeFields);
  }

  @NonNull
  public String getPlaceId() {
    return placeId;
  }

  @NonNull
  public List<Place.Field> getPlaceFields() {
    return placeFields;
  }

  public static final class Builder {
    private final String placeId;
    private final List<Place.Field> placeFields;

    /**
     * This builder has no session or cancellation token setters, which the SDK's builder offers.
     */
    Builder(String placeId, List<Place.Field> placeFields) {
      this.placeId = placeId;
      this.placeFields = placeFields;
    }

    @NonNull
    public FetchPlaceRequest build() {
      return new FetchPlaceRequest(placeId, placeFields);
    }
  }
}
