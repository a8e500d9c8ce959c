package com.google.firebase.database;

import com.google.android.gms.internal.zzedk;
import com.google.android.gms.internal.zzefh;

/**
 * Replacement for the Firebase Realtime Database (its server and SDK can't be had here): one
 * in-memory database in this process, whose client keeps its values and listeners in a sync tree.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final zzefh syncTree = new zzefh();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(syncTree, new zzedk(path));
    }
}
