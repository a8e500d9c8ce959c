package com.google.android.gms.internal;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: a path, "" being the root. */
public final class zzedk {
    private static final zzedk ROOT = new zzedk("");

    private final String path;

    public zzedk(String path) {
        this.path = path;
    }

    static zzedk zzbwe() {
        return ROOT;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof zzedk && ((zzedk) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
