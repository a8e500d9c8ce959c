/*
 * Deferred task: calling it passes a key built from the stored zzedk to zzmvz.zzmvn.zzi, then
 * returns zzefh.access$1900's result for a new zzegm.
 */
package com.google.android.gms.internal;

import java.util.concurrent.Callable;

final class zzeft implements Callable {
    private zzefh zzmvz;
    private zzedk zzmrv;

    zzeft(zzefh zzmvz, zzedk zzmrv) {
        this.zzmvz = zzmvz;
        this.zzmrv = zzmrv;
    }

    @Override
    public final Object call() throws Exception {
        this.zzmvz.zzmvn.zzi(zzeik.zzam(this.zzmrv));
        return zzefh.access$1900(this.zzmvz, new zzegm(zzegq.zzmxt, this.zzmrv));
    }
}
