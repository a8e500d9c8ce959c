/*
 * Callable that calls zzbte on the held zzefh's zzmvn, then returns an empty list if zzmvp.zzbxe()
 * is empty, or else the result of zzefh.access$1900 with a new zzegl.
 */
package com.google.android.gms.internal;

import java.util.Collections;
import java.util.concurrent.Callable;

final class zzefq implements Callable {
    private zzefh zzmvz;

    zzefq(zzefh zzmvz) {
        this.zzmvz = zzmvz;
    }

    @Override
    public final Object call() throws Exception {
        this.zzmvz.zzmvn.zzbte();
        if (this.zzmvz.zzmvp.zzbxe().isEmpty()) {
            return Collections.emptyList();
        }
        return zzefh.access$1900(this.zzmvz, new zzegl(zzedk.zzbwe(), new zzehm(true), true));
    }
}
