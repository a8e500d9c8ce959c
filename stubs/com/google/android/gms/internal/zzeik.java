package com.google.android.gms.internal;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: a query, here always the default one at its path. */
final class zzeik {
    final zzedk path;

    private zzeik(zzedk path) {
        this.path = path;
    }

    static zzeik zzam(zzedk path) {
        return new zzeik(path);
    }

    /** The query's parameters: a default query has none. */
    Object zzbyy() {
        return null;
    }
}
