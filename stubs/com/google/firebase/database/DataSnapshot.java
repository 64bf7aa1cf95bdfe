// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served): an immutable
// copy of the value at a path: a Map for an inner node, the stored value for a leaf, or null.
package com.google.firebase.database;

import androidx.annotation.Nullable;

public class DataSnapshot {
  private final Object value;

  DataSnapshot(Object value) {
    this.value = value;
  }

  @Nullable
  public Object getValue() {
    return value;
  }
}
