package com.google.firebase.database;

/** Replacement for the Firebase Realtime Database (not served here): the value at a path. */
public class DataSnapshot {
    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
