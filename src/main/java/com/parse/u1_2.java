/*
 * Carries four captured values and a kind, and passes them with the finished Task to one of three
 * static helpers.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class u1_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object d;
    public final Object e;
    public final Object c;

    /**
     * Fields are assigned out of alphabetical order: argument to d, extra to e and callback to c.
     * then() passes b, d, e, c, which restores the constructor's order.
     */
    public u1_2(Object target, Object argument, Object extra, Object callback, int kind) {
        a = kind;
        b = target;
        d = argument;
        e = extra;
        c = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Kinds 0 and 1 end with a database. The default expects a query state, a
        // CacheThenNetworkCallable, a TaskCompletionSource and a ParseCallback2.
        switch (a) {
            case 0:
                return OfflineStore.g((OfflineStore) b, (ParseObject) d, (String) e, (ParseSQLiteDatabase) c, task);
            case 1:
                return OfflineStore.U((OfflineStore) b, (ParseQuery.State) d, (ParseUser) e, (ParseSQLiteDatabase) c,
                        task);
            default:
                return ParseQuery.h((ParseQuery.State) b, (ParseQuery.CacheThenNetworkCallable) d,
                        (TaskCompletionSource) e, (ParseCallback2) c, task);
        }
    }
}
