// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served): a path in the
// in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

public class DatabaseReference {
  private final FirebaseDatabase database;
  private final List<String> path;

  DatabaseReference(FirebaseDatabase database, List<String> path) {
    this.database = database;
    this.path = path;
  }

  /**
   * Stores a value (a map for a subtree, null to delete) and tells the listeners concerned; this is
   * how the other side (e.g. a shipper's position feed) writes into the tree.
   */
  @NonNull
  public Task<Void> setValue(@Nullable Object value) {
    // The task is already complete on return, whereas the SDK's task completes only once the
    // server has accepted the write.
    database.write(path, value);
    return Tasks.forResult(null);
  }

  /** The listener hears the current value at once (on the main thread), then every change. */
  @NonNull
  public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
    database.listen(path, listener);
    return listener;
  }

  public void removeEventListener(@NonNull ValueEventListener listener) {
    database.stopListening(path, listener);
  }
}
