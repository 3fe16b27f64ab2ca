/*
 * Captures a target and an argument; on completion it forwards them with the finished Task to one
 * of four static helpers picked by kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class p_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public p_2(Object target, Object argument, int kind) {
        a = kind;
        b = target;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // The captured pair's types depend on kind. Kind 1 expects a String and a database, kind 2
        // a TaskCompletionSource and a String, and 3 or any unmatched value a ParseObject and an
        // OfflineStore.
        switch (a) {
            case 0:
                return CachedCurrentUserController.h((CachedCurrentUserController) b, (ParseUser) c, task);
            case 1:
                return OfflineStore.a((String) b, (ParseSQLiteDatabase) c, task);
            case 2:
                return OfflineStore.Z((TaskCompletionSource) b, (String) c, task);
            default:
                return ParseObject.j((ParseObject) b, (OfflineStore) c, task);
        }
    }
}
