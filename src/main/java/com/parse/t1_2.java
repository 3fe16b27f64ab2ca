/*
 * Forwards three captured values and the finished Task to one of three static helpers chosen by
 * kind.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class t1_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object d;
    public final Object c;

    /**
     * The second parameter goes to d and the third to c, and then() passes d before c, so the call
     * order still matches the parameter order: target, argument, database.
     */
    public t1_2(Object target, Object argument, Object database, int kind) {
        a = kind;
        b = target;
        d = argument;
        c = database;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Kind 2 and any unmatched value take the default, where the third value is a String
        // rather than a database.
        switch (a) {
            case 0:
                return OfflineStore.V((OfflineStore) b, (ParseObject) d, (ParseSQLiteDatabase) c, task);
            case 1:
                return OfflineStore.P((OfflineStore) b, (Capture) d, (ParseSQLiteDatabase) c, task);
            default:
                return ParseUser.t0((ParseUser) b, (ParseOperationSet) d, (String) c, task);
        }
    }
}
