package com.google.android.gms.internal;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: an operation at a path. */
abstract class zzegp {
    final zzedk path;

    zzegp(zzedk path) {
        this.path = path;
    }
}
