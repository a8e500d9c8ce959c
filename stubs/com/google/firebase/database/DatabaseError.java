package com.google.firebase.database;

/** Replacement for the Firebase Realtime Database (not served here): an in-memory database is never refused. */
public class DatabaseError {
}
