// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served): receives the
// value at a reference when it is attached and after every change at or under it.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
  void onDataChange(@NonNull DataSnapshot snapshot);

  void onCancelled(@NonNull DatabaseError error);
}
