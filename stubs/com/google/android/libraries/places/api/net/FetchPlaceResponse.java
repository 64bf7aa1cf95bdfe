// Stand-in for the Places SDK (com.google.android.libraries.places, not served): the place found
// for a FetchPlaceRequest.
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;
import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
  private final Place place;

  public FetchPlaceResponse(Place place) {
    this.place = place;
  }

  @NonNull
  public Place getPlace() {
    return place;
  }
}
