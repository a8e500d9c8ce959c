package com.google.android.gms.internal;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: the ack of user writes. */
final class zzegl extends zzegp {
    zzegl(zzedk path, zzehm affected, boolean revert) {
        super(path);
    }
}
