package com.google.android.gms.internal;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: an overwrite; its value is already in the store (zzehc) when it is applied. */
final class zzegs extends zzegp {
    zzegs(zzegq source, zzedk path, zzekd value) {
        super(path);
    }
}
