/*
 * Forwards a finished Task and two captured values to one of eight static helpers, with kind
 * choosing both the helper and the casts applied to the values.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;

public final class v0_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public v0_2(Object target, Object argument, int kind) {
        a = kind;
        b = target;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        switch (a) {
            case 0:
                // The target is passed uncast in this branch, so any object is accepted; only the
                // argument must be a String.
                return OfflineQueryLogic.d(b, (String) c, task);
            case 1:
                return OfflineStore.d((OfflineStore.SQLiteDatabaseCallable) b, (ParseSQLiteDatabase) c, task);
            case 2:
                return OfflineStore.r((List) b, (Capture) c, task);
            case 3:
                return ParsePinningEventuallyQueue.a((ParsePinningEventuallyQueue) b, (EventuallyPin) c, task);
            case 4:
                return ParseFile.f((ParseFile) b, (TaskCompletionSource) c, task);
            case 5:
                return ParseObject.c((ParseObject) b, (String) c, task);
            case 6:
                return ParseObject.r((List) b, (String) c, task);
            // Kind 7 and any unmatched value reach the default, where the target is a Continuation
            // handed to the helper as data and the argument is a ParseUser.
            default:
                return ParseUser.D0((Continuation) b, (ParseUser) c, task);
        }
    }
}
