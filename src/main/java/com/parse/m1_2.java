/*
 * Dispatches a finished Task to one of five static helpers, using two values captured at
 * construction and an integer kind, and returns the helper's result unchanged.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class m1_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public m1_2(Object target, Object argument, int kind) {
        a = kind;
        b = target;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // The casts depend on kind. For example, kind 3 expects a List and a String, while kind 4
        // and any value outside 0 to 3 expect a ParseObject and a String.
        switch (a) {
            case 0:
                return OfflineStore.F((Capture) b, (ParseSQLiteDatabase) c, task);
            case 1:
                return OfflineStore.j((OfflineStore) b, (ParseObject) c, task);
            case 2:
                return ParseObject.L((ParseObject) b, (ParseOperationSet) c, task);
            case 3:
                return ParseObject.Z((List) b, (String) c, task);
            default:
                return ParseObject.Q((ParseObject) b, (String) c, task);
        }
    }
}
