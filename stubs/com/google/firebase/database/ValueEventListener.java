package com.google.firebase.database;

/** Replacement for the Firebase Realtime Database (not served here): hears the value at a path. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
