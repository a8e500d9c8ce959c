package com.google.android.gms.internal;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: a listen complete. */
final class zzegm extends zzegp {
    zzegm(zzegq source, zzedk path) {
        super(path);
    }
}
