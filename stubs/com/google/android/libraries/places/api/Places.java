// Stand-in for the Places SDK (com.google.android.libraries.places, not served). After initialize,
// createClient gives a client that answers autocomplete and place details from the stand-in's local
// place list, places.json beside this file (read from the class path, or from
// stubs/com/google/android/libraries/places/api/places.json under the working directory).
package com.google.android.libraries.places.api;

import android.content.Context;
import androidx.annotation.NonNull;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Places {
  private static final String DATA = "com/google/android/libraries/places/api/places.json";
  private static final int MAX_PREDICTIONS = 5;
  private static String apiKey;
  private static JSONArray placeList;

  private Places() {
  }

  public static synchronized void initialize(@NonNull Context context, @NonNull String key) {
    if (key.isEmpty()) {
      throw new IllegalArgumentException("API Key must not be empty.");
    }
    // The key serves only as the initialized flag and is sent nowhere, and the context is ignored;
    // the SDK uses both to reach the Places service.
    apiKey = key;
  }

  @NonNull
  public static synchronized PlacesClient createClient(@NonNull Context context) {
    if (apiKey == null) {
      throw new IllegalStateException("Places must be initialized first.");
    }
    return new LocalPlacesClient();
  }

  private static synchronized JSONArray placeList() throws IOException, JSONException {
    // The SDK reads no local file; here the list is parsed once, from the class path or else the
    // working-directory copy, and then cached for every client, while a failed read leaves it
    // unset so the next call tries again.
    if (placeList == null) {
      InputStream in = Places.class.getClassLoader().getResourceAsStream(DATA);
      if (in == null) {
        in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/" + DATA));
      }
      try (InputStream stream = in) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = stream.read(buffer); n > 0; n = stream.read(buffer)) {
          bytes.write(buffer, 0, n);
        }
        placeList = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
      }
    }
    return placeList;
  }

  private static final class LocalPlacesClient implements PlacesClient {
    /**
     * A place matches when every word of the query (case and diacritics ignored) occurs in its name
     * or address; places whose name starts with the query come first, then list order.
     */
    @NonNull
    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
        @NonNull FindAutocompletePredictionsRequest request) {
      List<AutocompletePrediction> first = new ArrayList<>();
      List<AutocompletePrediction> rest = new ArrayList<>();
      String query = request.getQuery() == null ? "" : AutocompletePrediction.fold(request.getQuery().trim());
      String[] words = query.isEmpty() ? new String[0] : query.split("[\\s,]+");
      try {
        JSONArray places = placeList();
        for (int i = 0; i < places.length() && words.length > 0; i++) {
          JSONObject entry = places.getJSONObject(i);
          if (request.getCountry() != null && !request.getCountry().equalsIgnoreCase(entry.optString("country"))) {
            continue;
          }
          String name = entry.getString("name");
          String full = name + ", " + entry.getString("address");
          String folded = AutocompletePrediction.fold(full);
          boolean all = true;
          for (String word : words) {
            all &= folded.contains(word);
          }
          if (all) {
            AutocompletePrediction prediction = new AutocompletePrediction(entry.getString("id"), name, full, words);
            (AutocompletePrediction.fold(name).startsWith(query) ? first : rest).add(prediction);
          }
        }
      } catch (IOException | JSONException e) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString())));
      }
      first.addAll(rest);
      return Tasks.forResult(new FindAutocompletePredictionsResponse(
          first.size() > MAX_PREDICTIONS ? first.subList(0, MAX_PREDICTIONS) : first));
    }

    @NonNull
    @Override
    public Task<FetchPlaceResponse> fetchPlace(@NonNull FetchPlaceRequest request) {
      try {
        JSONArray places = placeList();
        for (int i = 0; i < places.length(); i++) {
          JSONObject entry = places.getJSONObject(i);
          if (entry.getString("id").equals(request.getPlaceId())) {
            return Tasks.forResult(new FetchPlaceResponse(Place.fromEntry(entry, request.getPlaceFields())));
          }
        }
      } catch (IOException | JSONException e) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString())));
      }
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
          "NOT_FOUND: no place with id " + request.getPlaceId())));
    }
  }
}
