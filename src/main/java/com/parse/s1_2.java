/*
 * Holds four captured values and a kind, and passes them with the finished Task to one of three
 * static helpers.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.Map;

public final class s1_2 implements Continuation {
    public final int a;
    /**
     * Field d is declared before b and c, but the general constructor fills it from its third
     * parameter, item.
     */
    public final Object d;
    public final Object b;
    public final Object c;
    public final Object e;

    public s1_2(Object target, Object argument, ParseObject item, Object extra, int kind) {
        a = kind;
        b = target;
        c = argument;
        d = item;
        e = extra;
    }

    /**
     * Always sets kind 2, so instances built this way reach the default branch. Item is stored in
     * d, which the default passes first, ahead of b, c and e.
     */
    public s1_2(ParseUser item, String target, Map argument, Map extra) {
        a = 2;
        d = item;
        b = target;
        c = argument;
        e = extra;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Kinds 0 and 1 pass b, c, d, e in that order; only the default reorders them to d, b, c,
        // e.
        switch (a) {
            case 0:
                return OfflineStore.k((OfflineStore) b, (ParseQuery.State) c, (ParseUser) d, (ParseSQLiteDatabase) e,
                        task);
            case 1:
                return ParsePinningEventuallyQueue.k((ParsePinningEventuallyQueue) b, (ParseRESTCommand) c,
                        (ParseObject) d, (TaskCompletionSource) e, task);
            default:
                return ParseUser.z0((ParseUser) d, (String) b, (Map) c, (Map) e, task);
        }
    }
}
