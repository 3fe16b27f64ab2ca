/*
 * Holds one captured value and a kind; on completion it hands that value and the finished Task to
 * one of seven targets and returns the result.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public final class o_2 implements Continuation {
    public final int a;
    public final Object b;

    public o_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        switch (a) {
            case 0:
                return CachedCurrentUserController.a((CachedCurrentUserController) b, task);
            case 1:
                return OfflineStore.L((ParseSQLiteDatabase) b, task);
            case 2:
                return ParseConfigController.b((ParseConfig) b, task);
            case 3:
                return ParseAnalytics.a((Capture) b, task);
            case 4:
                return ParseObject.X((ParseObject) b, task);
            case 5:
                return ParseObject.I((AtomicBoolean) b, task);
            // Unlike the other branches, the default calls an instance method on the captured
            // value, so for any kind outside 0 to 5 the target must be a ParseUser.
            default:
                return ((ParseUser) b).signUpAsync(task);
        }
    }
}
