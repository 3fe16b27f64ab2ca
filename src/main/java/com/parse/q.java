/*
 * Routes a finished Task and two captured values to one of five static helpers by kind, and
 * returns whatever the helper returns.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class q implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public q(Object target, Object argument, int kind) {
        a = kind;
        b = target;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Both fields are typed Object, so values that don't match the chosen kind are only
        // detected when then() runs, as a ClassCastException, not when the continuation is built.
        // Kind 4 and any unmatched value take the default.
        switch (a) {
            case 0:
                return CachedCurrentUserController.b((CachedCurrentUserController) b, (ParseUser) c, task);
            case 1:
                return OfflineObjectStore.e((OfflineObjectStore) b, (ParseObject) c, task);
            case 2:
                return OfflineStore.u((OfflineStore) b, (ParseSQLiteDatabase) c, task);
            case 3:
                return ParseCommandCache.c((ParseRESTCommand) b, (TaskCompletionSource) c, task);
            default:
                return ParseObject.D((ParseObject) b, (String) c, task);
        }
    }
}
