/*
 * Passes three captured values and the finished Task to one of three static helpers, selected by
 * kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;
import java.util.Map;

public final class q1_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public q1_2(Object target, Object argument, Object extra, int kind) {
        a = kind;
        b = target;
        c = argument;
        d = extra;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // In kind 1 the third captured value is a Continuation, passed on to the helper as data
        // rather than run here. Kind 2 and any unmatched value use the default, with a ParseUser,
        // a String and a Map.
        switch (a) {
            case 0:
                return OfflineStore.v((OfflineStore) b, (List) c, (ParseSQLiteDatabase) d, task);
            case 1:
                return ParseUser.k0((String) b, (Map) c, (Continuation) d, task);
            default:
                return ParseUser.v0((ParseUser) b, (String) c, (Map) d, task);
        }
    }
}
