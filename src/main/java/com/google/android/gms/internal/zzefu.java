package com.google.android.gms.internal;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Deferred task: calling it looks up an entry for the stored zzega, and returns an empty list when
 * none is found.
 */
final class zzefu implements Callable {
    private zzefh zzmvz;
    private zzega zzmwa;

    zzefu(zzefh zzmvz, zzega zzmwa) {
        this.zzmvz = zzmvz;
        this.zzmwa = zzmwa;
    }

    @Override
    public final Object call() throws Exception {
        zzeik entry = this.zzmvz.zzb(this.zzmwa);
        // Only a found entry goes to zzi and access$2100, with a zzegm built from entry.zzbyy().
        if (entry != null) {
            this.zzmvz.zzmvn.zzi(entry);
            return zzefh.access$2100(this.zzmvz, entry, new zzegm(zzegq.zzc(entry.zzbyy()), zzedk.zzbwe()));
        }
        return Collections.emptyList();
    }
}
