package com.google.firebase.database;

import com.google.android.gms.internal.zzedk;
import com.google.android.gms.internal.zzefh;
import com.google.android.gms.internal.zzekd;

import java.util.List;

/** Replacement for the Firebase Realtime Database (not served here): a path of the in-memory database. */
public class DatabaseReference {
    private final zzefh syncTree;
    private final zzedk path;

    DatabaseReference(zzefh syncTree, zzedk path) {
        this.syncTree = syncTree;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        raise(syncTree.zza(path, listener));
        return listener;
    }

    /** Writes a value the way an admin client does: the server sends it on as an overwrite. */
    public void setValue(Object value) {
        raise(syncTree.zza(path, new zzekd(value)));
    }

    private static void raise(List<Runnable> events) {
        for (Runnable event : events) {
            event.run();
        }
    }
}
