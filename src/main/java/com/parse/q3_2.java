/*
 * Stateless continuations with one shared instance per kind, 0 to 2, each passing only the
 * finished Task to a static helper.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class q3_2 implements Continuation {
    public static final q3_2 b = new q3_2(0);
    public static final q3_2 c = new q3_2(1);
    public static final q3_2 d = new q3_2(2);

    public final int a;

    public q3_2(int kind) {
        a = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Kinds 0 and 1 go to ParseSQLiteDatabase helpers; kind 2 and any other value go to the
        // default, which calls a helper on Parse.
        switch (a) {
            case 0:
                return ParseSQLiteDatabase.c(task);
            case 1:
                return ParseSQLiteDatabase.z(task);
            default:
                return Parse.b(task);
        }
    }
}
