// Stand-in for the Places SDK (com.google.android.libraries.places, not served): the client that
// Places.createClient returns, answering from the stand-in's local place list.
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;

/**
 * Only two calls exist; the SDK client also offers fetchPhoto and findCurrentPlace.
 */
public interface PlacesClient {
  @NonNull
  Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(@NonNull FindAutocompletePredictionsRequest request);

  @NonNull
  Task<FetchPlaceResponse> fetchPlace(@NonNull FetchPlaceRequest request);
}
