package com.google.android.gms.internal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: the client's store, in memory: the server's values and the paths whose listen is complete. */
final class zzehc {
    final Map<zzedk, zzekd> values = new HashMap<>();
    final Set<zzedk> complete = new HashSet<>();

    /** Removes the stored user writes: this client makes none. */
    void zzbte() {
    }

    void zza(zzeik query, zzekd value) {
        values.put(query.path, value);
    }

    void zzi(zzeik query) {
        complete.add(query.path);
    }
}
