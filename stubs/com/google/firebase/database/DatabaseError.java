// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served): a failed
// listen. The in-memory tree never refuses a listen, so none is raised here; the type is what
// ValueEventListener.onCancelled receives.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
  private final String message;

  DatabaseError(String message) {
    this.message = message;
  }

  @NonNull
  public DatabaseException toException() {
    return new DatabaseException("Firebase Database error: " + message);
  }
}
