/*
 * Passes a finished Task and two captured values to one of three static helpers, selected by the
 * kind given to the constructor, and returns the helper's result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class l1_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public l1_2(Object target, Object argument, int kind) {
        a = kind;
        b = target;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Kinds 0 and 1 are checked explicitly; 2 and any other value use the default branch,
        // whose target is cast to String.
        switch (a) {
            case 0:
                return OfflineStore.k0((ParseQuery.State) b, (ParseSQLiteDatabase) c, task);
            case 1:
                return OfflineStore.z((OfflineStore) b, (String) c, task);
            default:
                return ParseObject.M((String) b, (List) c, task);
        }
    }
}
