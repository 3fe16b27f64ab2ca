/*
 * Carries three captured values and a kind, and passes them with the finished Task to one of three
 * static helpers.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.io.File;
import java.util.List;

public final class p1_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public p1_2(Object target, Object argument, Object extra, int kind) {
        a = kind;
        b = target;
        c = argument;
        d = extra;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Kinds 0 and 1 take the same argument types, an OfflineStore, a List and a
        // ParseSQLiteDatabase, and differ only in the helper. The default instead expects a Task
        // and two File values.
        switch (a) {
            case 0:
                return OfflineStore.y((OfflineStore) b, (List) c, (ParseSQLiteDatabase) d, task);
            case 1:
                return OfflineStore.A((OfflineStore) b, (List) c, (ParseSQLiteDatabase) d, task);
            default:
                return ParseFileController.d((Task) b, (File) c, (File) d, task);
        }
    }
}
