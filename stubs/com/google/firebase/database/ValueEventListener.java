// Stand-in for Firebase Realtime Database's ValueEventListener (callback of the local database in stubs/).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
