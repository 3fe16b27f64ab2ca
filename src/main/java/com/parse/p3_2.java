/*
 * Stateless continuations, shared per kind, each forwarding only the finished Task to one of two
 * static helpers.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class p3_2 implements Continuation {
    public static final p3_2 b = new p3_2(0);
    public static final p3_2 c = new p3_2(1);

    public final int a;

    public p3_2(int kind) {
        a = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Kind 0 selects the first helper; any other value, including 1, selects the default.
        switch (a) {
            case 0:
                return ParseSQLiteDatabase.y(task);
            default:
                return ParseUser.F0(task);
        }
    }
}
