// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served): one in-memory
// tree of nested maps on this machine, with value listeners per path. Writes go through
// DatabaseReference.setValue; listeners hear of them on the main thread, as with the SDK.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
  private static FirebaseDatabase instance;

  private final Map<String, Object> root = new LinkedHashMap<>();
  private final List<Registration> registrations = new ArrayList<>();
  private final Handler main = new Handler(Looper.getMainLooper());

  @NonNull
  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) {
      instance = new FirebaseDatabase();
    }
    return instance;
  }

  @NonNull
  public DatabaseReference getReference(@NonNull String path) {
    return new DatabaseReference(this, split(path));
  }

  static List<String> split(String path) {
    List<String> segments = new ArrayList<>();
    for (String segment : path.split("/")) {
      if (!segment.isEmpty()) {
        segments.add(segment);
      }
    }
    return segments;
  }

  synchronized void listen(List<String> path, ValueEventListener listener) {
    registrations.add(new Registration(path, listener));
    deliver(path, listener);
  }

  synchronized void stopListening(List<String> path, ValueEventListener listener) {
    for (int i = registrations.size() - 1; i >= 0; i--) {
      Registration registration = registrations.get(i);
      if (registration.listener == listener && registration.path.equals(path)) {
        registrations.remove(i);
      }
    }
  }

  @SuppressWarnings("unchecked")
  synchronized void write(List<String> path, Object value) {
    if (path.isEmpty()) {
      root.clear();
      // A non-map value written at the root only empties the tree in this stub, while the SDK
      // stores it as the root's own value.
      if (value instanceof Map) {
        root.putAll((Map<String, Object>) copy(value));
      }
    } else {
      Map<String, Object> node = root;
      for (String segment : path.subList(0, path.size() - 1)) {
        Object child = node.get(segment);
        if (!(child instanceof Map)) {
          child = new LinkedHashMap<String, Object>();
          node.put(segment, child);
        }
        node = (Map<String, Object>) child;
      }
      String last = path.get(path.size() - 1);
      if (value == null) {
        node.remove(last);
      } else {
        node.put(last, copy(value));
      }
    }
    // A write changes the value at its path, at every ancestor and at every descendant.
    for (Registration registration : new ArrayList<>(registrations)) {
      List<String> listened = registration.path;
      int common = Math.min(listened.size(), path.size());
      if (listened.subList(0, common).equals(path.subList(0, common))) {
        deliver(listened, registration.listener);
      }
    }
  }

  private void deliver(List<String> path, ValueEventListener listener) {
    final DataSnapshot snapshot = new DataSnapshot(copy(read(path)));
    main.post(() -> {
      synchronized (FirebaseDatabase.this) {
        if (!isRegistered(path, listener)) {
          return;
        }
      }
      listener.onDataChange(snapshot);
    });
  }

  private boolean isRegistered(List<String> path, ValueEventListener listener) {
    for (Registration registration : registrations) {
      if (registration.listener == listener && registration.path.equals(path)) {
        return true;
      }
    }
    return false;
  }

  private Object read(List<String> path) {
    Object node = root;
    for (String segment : path) {
      if (!(node instanceof Map)) {
        return null;
      }
      node = ((Map<?, ?>) node).get(segment);
    }
    if (node instanceof Map && ((Map<?, ?>) node).isEmpty()) {
      return null;
    }
    return node;
  }

  /** Deep copy of maps and lists, so snapshots and the tree never share mutable nodes. */
  private static Object copy(Object value) {
    if (value instanceof Map) {
      Map<String, Object> copy = new LinkedHashMap<>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
      }
      return copy;
    }
    if (value instanceof List) {
      List<Object> copy = new ArrayList<>();
      for (Object item : (List<?>) value) {
        copy.add(copy(item));
      }
      return copy;
    }
    if (value instanceof Object[]) {
      return copy(Arrays.asList((Object[]) value));
    }
    // Other values are kept as given: whole numbers stay Integer, which the SDK reads back as
    // Long, and objects are not turned into maps.
    return value;
  }

  private static final class Registration {
    final List<String> path;
    final ValueEventListener listener;

    Registration(List<String> path, ValueEventListener listener) {
      this.path = path;
      this.listener = listener;
    }
  }
}
