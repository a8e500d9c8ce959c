package com.google.android.gms.internal;

import java.util.Collections;
import java.util.List;

/** Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: the pending user writes; this client makes none, its values come from the server. */
final class zzefz {
    List zzbxe() {
        return Collections.emptyList();
    }
}
