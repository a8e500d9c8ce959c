package com.google.android.gms.internal;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: a value. */
public final class zzekd {
    final Object value;

    public zzekd(Object value) {
        this.value = value;
    }
}
