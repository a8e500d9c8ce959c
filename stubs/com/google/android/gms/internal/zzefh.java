package com.google.android.gms.internal;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Replacement for a part of the Firebase Realtime Database client (not served here), written from zzefq, zzefr, zzeft and zzefu: the sync tree. Each operation runs through its callable and returns the events that it
 * raised: one for each value listener of its path, once the listen there is complete.
 */
public final class zzefh {
    final zzehc zzmvn = new zzehc();
    final zzefz zzmvp = new zzefz();
    private final Map<zzedk, List<ValueEventListener>> listeners = new HashMap<>();

    /** Adds a value listener; the server answers the listen with a listen complete. */
    public List<Runnable> zza(zzedk path, ValueEventListener listener) {
        if (!listeners.containsKey(path)) {
            listeners.put(path, new ArrayList<ValueEventListener>());
        }
        listeners.get(path).add(listener);
        return zzj(path);
    }

    /** Removes all user writes. */
    public List<Runnable> zzbwl() {
        return run(new zzefq(this));
    }

    /** Applies a server overwrite. */
    public List<Runnable> zza(zzedk path, zzekd value) {
        return run(new zzefr(this, path, value));
    }

    /** Applies a listen complete. */
    public List<Runnable> zzj(zzedk path) {
        return run(new zzeft(this, path));
    }

    /** Applies a tagged listen complete. */
    public List<Runnable> zza(zzega tag) {
        return run(new zzefu(this, tag));
    }

    /** The query with this tag: none, every query here is a path's default one. */
    zzeik zzb(zzega tag) {
        return null;
    }

    static List access$1900(zzefh tree, zzegp operation) {
        return tree.events(operation.path);
    }

    static List access$2100(zzefh tree, zzeik query, zzegp operation) {
        return tree.events(query.path);
    }

    private List<Runnable> events(zzedk path) {
        List<Runnable> events = new ArrayList<>();
        if (listeners.containsKey(path) && zzmvn.complete.contains(path)) {
            zzekd node = zzmvn.values.get(path);
            final DataSnapshot snapshot = new DataSnapshot(node == null ? null : node.value);
            for (final ValueEventListener listener : listeners.get(path)) {
                events.add(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataChange(snapshot);
                    }
                });
            }
        }
        return events;
    }

    private static List<Runnable> run(Callable operation) {
        try {
            return (List<Runnable>) operation.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
