package com.google.android.gms.internal;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: where an operation comes from; here always the server. */
final class zzegq {
    static final zzegq zzmxt = new zzegq();

    /** The source of an operation for the query with these parameters. */
    static zzegq zzc(Object queryParams) {
        return zzmxt;
    }
}
