package com.google.android.gms.internal;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: the tag of a filtered query; this client makes none. */
public final class zzega {
}
