package com.google.android.gms.internal;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: the tree of paths that an ack touches, here only its root. */
final class zzehm {
    zzehm(Object rootValue) {
    }
}
