// Stand-in for Firebase Analytics (com.google.firebase.analytics, not served): records each logged
// event, with a copy of its parameters and the user id in force, in memory in logging order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  private final List<Event> events = new ArrayList<>();
  private String userId;

  private FirebaseAnalytics() {
  }

  @NonNull
  public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public synchronized void logEvent(@NonNull String name, @Nullable Bundle params) {
    Event event = new Event(name, params == null ? null : new Bundle(params), userId);
    events.add(event);
    Log.d("FirebaseAnalytics", "event " + name + " " + event.params);
  }

  public synchronized void setUserId(@Nullable String id) {
    userId = id;
  }

  /** The events logged so far, oldest first. */
  @NonNull
  public synchronized List<Event> getLoggedEvents() {
    return Collections.unmodifiableList(new ArrayList<>(events));
  }

  public static final class Event {
    public final String name;
    @Nullable public final Bundle params;
    @Nullable public final String userId;

    Event(String name, @Nullable Bundle params, @Nullable String userId) {
      this.name = name;
      this.params = params;
      this.userId = userId;
    }
  }
}
