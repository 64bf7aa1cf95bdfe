// Stand-in for the Places SDK (com.google.android.libraries.places, not served): the predictions
// for an autocomplete query, best first.
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsResponse {
  private final List<AutocompletePrediction> predictions;

  public FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
    this.predictions = Collections.unmodifiableList(predictions);
  }

  @NonNull
  public List<AutocompletePrediction> getAutocompletePredictions() {
    return predictions;
  }
}
