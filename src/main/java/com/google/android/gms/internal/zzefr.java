/*
 * Deferred task: calling it hands a key built from the stored zzedk, plus the stored zzekd, to
 * zzmvz.zzmvn, then returns zzefh.access$1900's result for a matching zzegs.
 */
package com.google.android.gms.internal;

import java.util.concurrent.Callable;

final class zzefr implements Callable {
    private zzefh zzmvz;
    private zzekd zzmvx;
    private zzedk zzmrv;

    /**
     * The parameter order (zzefh, zzedk, zzekd) differs from the field order.
     */
    zzefr(zzefh zzmvz, zzedk zzmrv, zzekd zzmvx) {
        this.zzmvz = zzmvz;
        this.zzmrv = zzmrv;
        this.zzmvx = zzmvx;
    }

    @Override
    public final Object call() throws Exception {
        this.zzmvz.zzmvn.zza(zzeik.zzam(this.zzmrv), this.zzmvx);
        return zzefh.access$1900(this.zzmvz, new zzegs(zzegq.zzmxt, this.zzmrv, this.zzmvx));
    }
}
